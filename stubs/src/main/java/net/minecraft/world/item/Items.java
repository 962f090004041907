// Stand-in.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
public class Items {
	public static final Item AIR = new Item(64, 0);
	public static final Item STONE = new BlockItem(Blocks.STONE);
	public static final Item DIRT = new BlockItem(Blocks.DIRT);
	public static final Item STONE_SLAB = new BlockItem(Blocks.STONE_SLAB);
	public static final Item COAL = new Item(64, 0);
	public static final Item IRON_PICKAXE = new DiggerItem(6.0F, 250);
	public static final Item IRON_HOE = new HoeItem(250);
	static {
		// Drops are fixed here, whereas Minecraft takes them from loot tables.
		Blocks.COAL_ORE.dropItem = COAL;
		Blocks.GRASS_BLOCK.dropItem = DIRT;
		Blocks.FARMLAND.dropItem = DIRT;
	}
}
