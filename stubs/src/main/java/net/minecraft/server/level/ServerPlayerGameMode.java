// Stand-in.
package net.minecraft.server.level;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;
public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
	public void handleBlockBreakAction(BlockPos pos, boolean start) {
		if (!start || player.level().getBlockState(pos).getDestroyProgress(player, player.level(), pos) >= 1.0F) destroyBlock(pos);
	}
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled() || state.isAir()) return false;
		ItemStack tool = player.getMainHandItem();
		boolean harvest = player.hasCorrectToolForDrops(state);
		level.removeBlock(pos, false);
		if (player.isCreative()) return true;
		if (state.getDestroySpeed(level, pos) != 0) tool.hurtAndBreak(1, player);
		if (harvest) {
			double x = pos.getX() + 0.5, y = pos.getY() + 0.5, z = pos.getZ() + 0.5;
			// Drops one item and an experience orb here, rather than the loot table rolls that
			// Minecraft uses.
			Item drop = state.getBlock().getDropItem();
			if (drop != Items.AIR) level.addFreshEntity(new ItemEntity(level, x, y, z, new ItemStack(drop)));
			if (state.getBlock().xp > 0) level.addFreshEntity(new ExperienceOrb(level, x, y, z, state.getBlock().xp));
		}
		return true;
	}
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit));
		if (event.isCanceled()) return event.getCancellationResult();
		// Skips the clicked block's own use here, while Minecraft tries the block before the item
		// unless the player sneaks.
		if (stack.isEmpty()) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(player, hand, hit));
	}
}
