// Stand-in.
package net.minecraft.world.item;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;
public class BlockItem extends Item {
	private final Block block;
	public BlockItem(Block block) { super(64, 0); this.block = block; BY_BLOCK.put(block, this); }
	public Block getBlock() { return block; }
	public InteractionResult useOn(UseOnContext context) {
		BlockPlaceContext place = new BlockPlaceContext(context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
		if (!place.canPlace()) return InteractionResult.FAIL;
		Level level = place.getLevel();
		BlockPos pos = place.getClickedPos();
		BlockState state = block.getStateForPlacement(place);
		if (state == null || !level.isUnobstructed(state, pos, CollisionContext.of(place.getPlayer()))) return InteractionResult.FAIL;
		if (!level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
		// No place sound is played and no game event is sent here, unlike Minecraft's BlockItem.
		block.setPlacedBy(level, pos, state, place.getPlayer(), place.getItemInHand());
		if (!place.getPlayer().getAbilities().instabuild) place.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
