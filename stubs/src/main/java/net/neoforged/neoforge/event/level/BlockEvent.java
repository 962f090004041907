// Stand-in.
package net.neoforged.neoforge.event.level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.util.BlockSnapshot;
public abstract class BlockEvent extends Event {
	private final Level level;
	private final BlockPos pos;
	protected BlockEvent(Level level, BlockPos pos) { this.level = level; this.pos = pos; }
	public Level getLevel() { return level; }
	public BlockPos getPos() { return pos; }
	public static class BreakEvent extends BlockEvent implements ICancellableEvent {
		private final Player player;
		/**
		 * The state argument is dropped, so there is no getState as in NeoForge.
		 */
		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) { super(level, pos); this.player = player; }
		public Player getPlayer() { return player; }
	}
	public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
		private final Entity entity;
		/**
		 * The placed-against state and the snapshot are dropped.
		 */
		public EntityPlaceEvent(BlockSnapshot snapshot, BlockState placedAgainst, Entity entity) { super(snapshot.getLevel(), snapshot.getPos()); this.entity = entity; }
		public Entity getEntity() { return entity; }
	}
}
