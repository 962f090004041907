// Stand-in.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class UseOnContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockHitResult hitResult;
	private final Level level;
	private final ItemStack itemStack;
	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this(player.level(), player, hand, player.getItemInHand(hand), hit); }
	protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		this.level = level; this.player = player; this.hand = hand; this.itemStack = stack; this.hitResult = hit;
	}
	public BlockHitResult getHitResult() { return hitResult; }
	public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
	public Direction getClickedFace() { return hitResult.getDirection(); }
	public Vec3 getClickLocation() { return hitResult.getLocation(); }
	public Level getLevel() { return level; }
	public Player getPlayer() { return player; }
	public InteractionHand getHand() { return hand; }
	public ItemStack getItemInHand() { return itemStack; }
}
