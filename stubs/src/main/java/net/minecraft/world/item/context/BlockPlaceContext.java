// Stand-in.
package net.minecraft.world.item.context;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
public class BlockPlaceContext extends UseOnContext {
	private boolean replaceClicked = true;
	public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		super(player.level(), player, hand, stack, hit);
		replaceClicked = getLevel().getBlockState(hit.getBlockPos()).canBeReplaced(this);
	}
	public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }
	public boolean replacingClickedOnBlock() { return replaceClicked; }
	public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }
}
