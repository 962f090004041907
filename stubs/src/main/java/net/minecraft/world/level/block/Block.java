// Stand-in.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
public class Block {
	public static final int UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11;
	private static final List<BlockState> BY_ID = new ArrayList<>();
	private final float destroyTime;
	private final boolean replaceable, requiresTool;
	private final BlockState defaultState;
	public Item dropItem;
	public int xp;
	public Block(float destroyTime, boolean replaceable, boolean requiresTool) { this(destroyTime, replaceable, requiresTool, Map.of()); }
	protected Block(float destroyTime, boolean replaceable, boolean requiresTool, Map<Property<?>, Comparable<?>> defaults) {
		this.destroyTime = destroyTime;
		this.replaceable = replaceable;
		this.requiresTool = requiresTool;
		this.defaultState = state(defaults);
	}
	/**
	 * States are created on demand and interned by a linear search, whereas Minecraft builds every
	 * state up front.
	 */
	public BlockState state(Map<Property<?>, Comparable<?>> values) {
		for (BlockState s : BY_ID) if (s.getBlock() == this && s.values().equals(values)) return s;
		BY_ID.add(new BlockState(this, values, BY_ID.size()));
		return BY_ID.get(BY_ID.size() - 1);
	}
	public static int getId(BlockState state) { return state.id(); }
	/**
	 * An unknown id throws here, whereas Minecraft returns the default air state.
	 */
	public static BlockState stateById(int id) { return BY_ID.get(id); }
	public final BlockState defaultBlockState() { return defaultState; }
	public boolean isAir() { return this == Blocks.AIR; }
	public boolean isReplaceable() { return replaceable; }
	public boolean requiresTool() { return requiresTool; }
	public float getDestroyTime() { return destroyTime; }
	public boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return replaceable && !context.getItemInHand().is(asItem()); }
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultState; }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
	public Item getDropItem() { return asItem() != null && dropItem != null ? dropItem : asItem(); }
}
