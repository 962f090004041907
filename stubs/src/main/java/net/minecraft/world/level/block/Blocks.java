// Stand-in.
package net.minecraft.world.level.block;
public class Blocks {
	public static final Block AIR = new Block(0, true, false);
	public static final Block STONE = new Block(1.5F, false, true);
	public static final Block DIRT = new Block(0.5F, false, false);
	public static final Block GRASS_BLOCK = new Block(0.6F, false, false);
	public static final Block SHORT_GRASS = new Block(0, true, false);
	public static final Block FARMLAND = new Block(0.6F, false, false);
	public static final Block BEDROCK = new Block(-1, false, false);
	public static final Block COAL_ORE = new Block(3.0F, false, true);
	public static final Block STONE_SLAB = new SlabBlock(2.0F);
	static { COAL_ORE.xp = 1; }
}
