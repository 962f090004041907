// Stand-in.
package net.minecraft.core.registries;
import net.minecraft.core.*;
import net.minecraft.world.inventory.*;
public class BuiltInRegistries {
	public static final Registry<MenuType<?>> MENU = new Registry<>();
}
