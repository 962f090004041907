// Stand-in.
package net.minecraft.world.item;
import net.minecraft.world.level.block.state.*;
public class DiggerItem extends Item {
	private final float speed;
	public DiggerItem(float speed, int durability) { super(1, durability); this.speed = speed; }
	public float getDestroySpeed(ItemStack stack, BlockState state) { return state.requiresCorrectToolForDrops() ? speed : 1.0F; }
	/**
	 * Always true here, whereas Minecraft checks the block against the tool's tag and tier.
	 */
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return true; }
}
