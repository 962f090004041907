// Stand-in.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.CollisionContext;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;
/** Blocks in a map (air elsewhere) between the build limits -64 and 319, and the entities. */
public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));
	protected final Map<BlockPos, BlockState> blocks;
	protected final List<Entity> entities;
	private final boolean isClientSide;
	private final DamageSources damageSources = new DamageSources();
	private final RandomSource random = RandomSource.create();
	protected Level(boolean isClientSide, Map<BlockPos, BlockState> blocks, List<Entity> entities) { this.isClientSide = isClientSide; this.blocks = blocks; this.entities = entities; }
	protected Level(Level mirrored) { this(true, mirrored.blocks, mirrored.entities); }
	public boolean isClientSide() { return isClientSide; }
	public boolean isLoaded(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!isLoaded(pos)) return false;
		// Ignores flags and returns true even for an unchanged state, whereas Minecraft returns
		// false for an unchanged state and runs neighbour updates.
		if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
		return true;
	}
	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
	public FluidState getFluidState(BlockPos pos) {
		BlockState s = getBlockState(pos);
		return new FluidState(s.hasProperty(WATERLOGGED) && s.getValue(WATERLOGGED) ? Fluids.WATER : Fluids.EMPTY);
	}
	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
		// Checks only living entities in that block position and ignores the shape, whereas
		// Minecraft tests the block's collision shape against entity boxes.
		return entities.stream().noneMatch(e -> e instanceof LivingEntity && !e.isRemoved() && e.blockPosition().equals(pos));
	}
	public Entity getEntity(int id) { return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null); }
	public abstract long getGameTime();
	public ResourceKey<Level> dimension() { return OVERWORLD; }
	public DamageSources damageSources() { return damageSources; }
	public RandomSource getRandom() { return random; }
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}
}
