// Stand-in.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class Item {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final int maxStackSize, maxDamage;
	public Item(int maxStackSize, int maxDamage) { this.maxStackSize = maxStackSize; this.maxDamage = maxDamage; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }
	/**
	 * True for any block that needs no tool, whereas Minecraft's base Item answers false for an
	 * item that is not a tool.
	 */
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return !state.requiresCorrectToolForDrops(); }
}
