// Stand-in.
package net.minecraft.world.item;
import net.minecraft.world.level.block.*;
public class Items {
	public static final Item AIR = new Item(64, 0);
	public static final Item STONE = new BlockItem(Blocks.STONE);
	public static final Item DIRT = new BlockItem(Blocks.DIRT);
	public static final Item GRASS_BLOCK = new BlockItem(Blocks.GRASS_BLOCK);
	public static final Item SHORT_GRASS = new BlockItem(Blocks.SHORT_GRASS);
	public static final Item FARMLAND = new BlockItem(Blocks.FARMLAND);
	public static final Item COAL_ORE = new BlockItem(Blocks.COAL_ORE);
	public static final Item STONE_SLAB = new BlockItem(Blocks.STONE_SLAB);
	public static final Item COAL = new Item(64, 0);
	public static final Item IRON_PICKAXE = new DiggerItem(6.0F, 250);
	public static final Item IRON_HOE = new HoeItem(250);
	static {
		Blocks.COAL_ORE.dropItem = COAL;
		Blocks.SHORT_GRASS.dropItem = AIR;
		Blocks.GRASS_BLOCK.dropItem = DIRT;
		Blocks.FARMLAND.dropItem = DIRT;
	}
}
