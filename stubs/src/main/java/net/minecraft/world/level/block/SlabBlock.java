// Stand-in.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.SLAB_TYPE;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;
public class SlabBlock extends Block {
	public SlabBlock(float destroyTime) { super(destroyTime, false, true, Map.of(SLAB_TYPE, SlabType.BOTTOM, WATERLOGGED, false)); }
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState there = context.getLevel().getBlockState(context.getClickedPos());
		if (there.is(this)) return there.setValue(SLAB_TYPE, SlabType.DOUBLE).setValue(WATERLOGGED, false);
		Direction face = context.getClickedFace();
		double hitY = context.getClickLocation().y - context.getClickedPos().getY();
		boolean top = face == Direction.DOWN || (face != Direction.UP && hitY > 0.5);
		// Never waterlogged here, unlike Minecraft when a slab is placed into water.
		return top ? defaultBlockState().setValue(SLAB_TYPE, SlabType.TOP) : defaultBlockState();
	}
	public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		SlabType type = state.getValue(SLAB_TYPE);
		if (type == SlabType.DOUBLE || !context.getItemInHand().is(asItem())) return false;
		if (!context.replacingClickedOnBlock()) return true;
		// Only the top or bottom face counts here, whereas Minecraft also accepts a side click on
		// the slab's empty half.
		return context.getClickedFace() == (type == SlabType.BOTTOM ? Direction.UP : Direction.DOWN);
	}
}
