// Stand-in.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.phys.BlockHitResult;
/** The client's digging: progress from the player's dig speed each tick; the server is told at the start and when it reaches 1. */
public class MultiPlayerGameMode {
	private final Minecraft minecraft;
	private BlockPos destroyBlockPos = new BlockPos(-1, -1, -1);
	private float destroyProgress;
	private float destroyTicks;
	private int destroyDelay;
	private boolean isDestroying;
	public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
	private float progress(BlockPos pos) { return minecraft.level.getBlockState(pos).getDestroyProgress(minecraft.player, minecraft.level, pos); }
	public boolean startDestroyBlock(BlockPos pos, Direction face) {
		if (minecraft.level.getBlockState(pos).isAir()) return false;
		// Calls the server game mode directly in-process here, while Minecraft sends a packet.
		minecraft.sendToServer(p -> p.gameMode.handleBlockBreakAction(pos, true));
		if (progress(pos) >= 1) destroyDelay = 5;
		else { isDestroying = true; destroyBlockPos = pos; destroyProgress = destroyTicks = 0; }
		return true;
	}
	public boolean continueDestroyBlock(BlockPos pos, Direction face) {
		if (destroyDelay > 0) { destroyDelay--; return true; }
		if (!isDestroying || !pos.equals(destroyBlockPos)) return startDestroyBlock(pos, face);
		destroyProgress += progress(pos);
		destroyTicks++;
		if (destroyProgress >= 1) {
			isDestroying = false;
			minecraft.sendToServer(p -> p.gameMode.handleBlockBreakAction(pos, false));
			destroyProgress = destroyTicks = 0;
			destroyDelay = 5;
		}
		return true;
	}
	/**
	 * The server is not told here, while Minecraft sends an abort action when digging stops.
	 */
	public void stopDestroyBlock() { isDestroying = false; destroyProgress = 0; }
	public boolean isDestroying() { return isDestroying; }
	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		minecraft.sendToServer(p -> p.gameMode.useItemOn(p, p.level(), p.getItemInHand(hand), hand, hit));
		return InteractionResult.SUCCESS;
	}
	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
		// The click runs only on the server side here, while Minecraft also applies it to the
		// client menu first.
		minecraft.sendToServer(p -> {
			if (p.containerMenu == null || p.containerMenu.containerId != containerId) return;
			p.containerMenu.clicked(slotId, button, clickType, p);
			p.sendContents();
		});
	}
}
