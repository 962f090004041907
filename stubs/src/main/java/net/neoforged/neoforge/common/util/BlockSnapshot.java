// Stand-in.
package net.neoforged.neoforge.common.util;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class BlockSnapshot {
	private final Level level;
	private final BlockPos pos;
	private final BlockState state;
	private BlockSnapshot(Level level, BlockPos pos) { this.level = level; this.pos = pos; this.state = level.getBlockState(pos); }
	/**
	 * The dimension is ignored; only level, position and block state are kept.
	 */
	public static BlockSnapshot create(ResourceKey<Level> dimension, Level level, BlockPos pos) { return new BlockSnapshot(level, pos); }
	public BlockPos getPos() { return pos; }
	public Level getLevel() { return level; }
	public boolean restore(int flags) { return level.setBlock(pos, state, flags); }
}
