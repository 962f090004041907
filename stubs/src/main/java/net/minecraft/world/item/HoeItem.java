// Stand-in.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class HoeItem extends Item {
	public HoeItem(int durability) { super(1, durability); }
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		if (context.getClickedFace() == Direction.DOWN || !level.getBlockState(pos.above()).isAir()
				|| !(state.is(Blocks.DIRT) || state.is(Blocks.GRASS_BLOCK))) return InteractionResult.PASS;
		// No till sound or game event here, unlike Minecraft's HoeItem.
		level.setBlock(pos, Blocks.FARMLAND.defaultBlockState(), 11);
		context.getItemInHand().hurtAndBreak(1, context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
