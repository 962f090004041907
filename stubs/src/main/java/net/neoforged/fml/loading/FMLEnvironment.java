// Stand-in.
package net.neoforged.fml.loading;
import net.neoforged.api.distmarker.*;
public class FMLEnvironment {
	/**
	 * Fixed to CLIENT; NeoForge sets it at launch from the running side.
	 */
	public static final Dist dist = Dist.CLIENT;
}
