// Stand-in.
package net.minecraft.client;
import com.mojang.blaze3d.platform.*;
public class Options {
	/**
	 * The attack key is the only key mapping created here, while Minecraft's Options registers
	 * every key.
	 */
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
	public Options() { KeyMapping.ALL.add(keyAttack); }
}
