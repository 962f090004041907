// Stand-in.
package net.neoforged.neoforge.event.entity.player;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
public abstract class PlayerEvent extends Event {
	private final Player player;
	protected PlayerEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
	public static class BreakSpeed extends PlayerEvent implements ICancellableEvent {
		private final BlockState state;
		private float newSpeed;
		private final BlockPos pos;
		/**
		 * The original speed is not kept; NeoForge also offers getOriginalSpeed.
		 */
		public BreakSpeed(Player player, BlockState state, float speed, BlockPos pos) { super(player); this.state = state; this.newSpeed = speed; this.pos = pos; }
		public BlockState getState() { return state; }
		public float getNewSpeed() { return newSpeed; }
		public void setNewSpeed(float speed) { newSpeed = speed; }
		public Optional<BlockPos> getPosition() { return Optional.ofNullable(pos); }
	}
}
