// Stand-in.
package net.minecraft.world.level.block.state;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
/** One interned state per block and property values; its id is its index among all states. */
public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values, int id) {
	public boolean is(Block b) { return getBlock == b; }
	public boolean isAir() { return getBlock.isAir(); }
	public boolean canBeReplaced() { return getBlock.isReplaceable(); }
	public boolean canBeReplaced(BlockPlaceContext context) { return getBlock.canBeReplaced(this, context); }
	public float getDestroySpeed(Level level, BlockPos pos) { return getBlock.getDestroyTime(); }
	public boolean requiresCorrectToolForDrops() { return getBlock.requiresTool(); }
	/** The share broken per tick: the dig speed over the hardness (infinite at 0), /30 with the right tool, else /100. */
	public float getDestroyProgress(Player player, Level level, BlockPos pos) {
		float hardness = getDestroySpeed(level, pos);
		return hardness < 0 ? 0 : player.getDigSpeed(this, pos) / hardness / (player.hasCorrectToolForDrops(this) ? 30 : 100);
	}
	public boolean hasProperty(Property<?> p) { return values.containsKey(p); }
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!hasProperty(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + getBlock);
		return (T) values.get(p);
	}
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		getValue(p);
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		// Any value is accepted here, whereas Minecraft throws for a value outside the property's
		// allowed values.
		changed.put(p, value);
		return getBlock.state(changed);
	}
	public MenuProvider getMenuProvider(Level level, BlockPos pos) { return null; }
	public boolean hasBlockEntity() { return false; }
	public boolean canSurvive(Level level, BlockPos pos) { return true; }
	/**
	 * Always stone here, whereas Minecraft gives each block its own sound type.
	 */
	public SoundType getSoundType(Level level, BlockPos pos, Entity entity) { return SoundType.STONE; }
	public boolean equals(Object o) { return this == o; }
	public int hashCode() { return id; }
}
