// Stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public class Inventory extends SimpleContainer {
	/**
	 * The offhand is slot 36 of 37 here, whereas Minecraft uses slot 40.
	 */
	public static final int SLOT_OFFHAND = 36;
	public final Player player;
	public int selected;
	public Inventory(Player player) { super(37); this.player = player; }
	public ItemStack getSelected() { return getItem(selected); }
}
