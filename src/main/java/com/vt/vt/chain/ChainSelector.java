/*
 * Computes the positions a chain acts on from a start block, a mode and a grid direction d.
 * getEffectiveMaxCount sets the cap first. selectBlocks then picks the start and builds an accept
 * predicate for the mode, and hands off to one of three walkers: flood (breadth-first over
 * neighbour offsets), line (fixed steps) or square (the 3x3 across d). All of them fill the same
 * insertion-ordered set until the cap. Unloaded positions are never accepted, so shapes stop at
 * chunk edges.
 */
package com.vt.vt.chain;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * The positions of a chain. d = (dx, dy, dz), each -1, 0 or 1, points into the target. Mine shapes hold blocks to
 * break, place shapes replaceable positions.
 */
public class ChainSelector {

    /** The smaller limit, at least 1; no more than the uses left before the tool breaks, or the blocks held. */
    public static int getEffectiveMaxCount(Player player, ChainMode mode, int clientMax, int serverMax, boolean preventToolBreak) {
        // A client value below 1 still gives 1; client 64 with server 32 gives 32.
        int max = Math.max(1, Math.min(clientMax, serverMax));
        ItemStack held = player.getMainHandItem();
        if (mode.isMine() && preventToolBreak && held.isDamageableItem()) {
            // Example: max damage 250 with 240 taken gives 250-240-1 = 9, leaving one use. At 249
            // taken the result is 0, which is raised to 1.
            max = Math.min(max, Math.max(1, held.getMaxDamage() - held.getDamageValue() - 1));
        }
        // Creative players are not limited by stack size.
        if (mode.isPlace() && held.getItem() instanceof BlockItem && !player.isCreative()) {
            max = Math.min(max, held.getCount());
        }
        return max;
    }

    /** The hit offset does not change the shape. */
    public static Set<BlockPos> selectBlocks(Level level, Player player, BlockPos start, @Nullable Direction face, ChainMode mode, int maxCount, int dx, int dy, int dz, Vec3 hitOffset) {
        return selectBlocks(level, player, start, face, mode, maxCount, dx, dy, dz);
    }

    /**
     * At most maxCount loaded positions, the first being the start of the shape. Place shapes start at p0: the start
     * if replaceable, else its neighbour on the face (with none, the face nearest to -d); none if p0 isn't replaceable.
     */
    public static Set<BlockPos> selectBlocks(Level level, Player player, BlockPos start, @Nullable Direction face, ChainMode mode, int maxCount, int dx, int dy, int dz) {
        // Keeps the walk order with the start first; the order survives into PacketSyncShape.
        Set<BlockPos> out = new LinkedHashSet<>();
        BlockPos d = new BlockPos(dx, dy, dz);
        if (mode.isMine()) {
            if (!isBreakable(level, start)) return out;
            Block block = level.getBlockState(start).getBlock();
            Predicate<BlockPos> breakable = p -> isBreakable(level, p);
            switch (mode) {
                // maxAxes 3 floods through all 26 neighbours. It matches on the block only, so
                // other states of the same block join.
                case MINE_FREE -> flood(start, offsets(null, 3, false), breakable.and(p -> level.getBlockState(p).is(block)), maxCount, out);
                case MINE_3X3 -> square(start, d, breakable, maxCount, out);
                // MINE_DOWN and MINE_LINE both step along d as given. A zero d yields only the
                // start, because adding the start a second time fails and ends the loop.
                default -> line(start, d, breakable, maxCount, out);
            }
            return out;
        }

        // Example: looking down at a solid block's top face, p0 is the block above. With no face
        // and d = (0,-1,0), getNearest(0,1,0) gives UP, which lands on the same spot.
        BlockPos p0 = isReplaceable(level, start) ? start : start.relative(face != null ? face : Direction.getNearest(-dx, -dy, -dz));
        Predicate<BlockPos> replaceable = p -> isReplaceable(level, p);
        if (!replaceable.test(p0)) return out;
        switch (mode) {
            case PLACE_3X3 -> square(p0, d, replaceable, maxCount, out);
            // maxAxes 1 together with the normal filter leaves the four edge neighbours in the
            // plane across d.
            case PLACE_PLANE -> flood(p0, offsets(d, 1, false), replaceable, maxCount, out);
            // Also needs a non-replaceable block one step along d, so the fill stays on top of the
            // surface it rests on.
            case PLACE_SURFACE -> flood(p0, offsets(d, 1, false), replaceable.and(p -> !isReplaceable(level, p.offset(d))), maxCount, out);
            // Steps along -d, back toward the player.
            case PLACE_LINE -> line(p0, BlockPos.ZERO.subtract(d), replaceable, maxCount, out);
            // PLACE_FILL: flood over the six face neighbours, skipping positions behind p0 along
            // d. With d = (0,-1,0), p0 + (0,1,0) has dot -1 and is rejected. A zero d makes every
            // dot 0, so nothing is excluded.
            default -> flood(p0, offsets(null, 1, false), replaceable.and(q -> dot(q.subtract(p0), d) >= 0), maxCount, out);
        }
        return out;
    }

    private static boolean isBreakable(Level level, BlockPos pos) {
        if (!level.isLoaded(pos)) return false;
        BlockState state = level.getBlockState(pos);
        // A negative destroy speed marks a block that can't be broken.
        return !state.isAir() && state.getDestroySpeed(level, pos) >= 0;
    }

    private static boolean isReplaceable(Level level, BlockPos pos) {
        return level.isLoaded(pos) && level.getBlockState(pos).canBeReplaced();
    }

    private static int dot(BlockPos a, BlockPos b) {
        return a.getX() * b.getX() + a.getY() * b.getY() + a.getZ() * b.getZ();
    }

    private static void flood(BlockPos start, List<BlockPos> offsets, Predicate<BlockPos> accept, int maxCount, Set<BlockPos> out) {
        // A rejected start leaves out empty even when its neighbours would pass.
        if (!accept.test(start)) return;
        Set<BlockPos> seen = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        // Positions are marked when first reached, rejected ones included, so each is tested once.
        seen.add(start);
        queue.add(start);
        // The cap can stop the walk while positions are still queued; those are dropped.
        while (!queue.isEmpty() && out.size() < maxCount) {
            BlockPos pos = queue.poll();
            out.add(pos);
            for (BlockPos offset : offsets) {
                BlockPos next = pos.offset(offset);
                if (seen.add(next) && accept.test(next)) queue.add(next);
            }
        }
    }

    private static void line(BlockPos start, BlockPos step, Predicate<BlockPos> accept, int maxCount, Set<BlockPos> out) {
        // The checks run in order: cap, accept, then add. The add returning false stops the loop
        // when a zero step revisits start.
        for (BlockPos pos = start; out.size() < maxCount && accept.test(pos) && out.add(pos); pos = pos.offset(step)) {
        }
    }

    /** The 3x3 square through center across d, center first. */
    private static void square(BlockPos center, BlockPos d, Predicate<BlockPos> accept, int maxCount, Set<BlockPos> out) {
        // Zero offset plus the eight in-plane offsets with up to two nonzero components: nine
        // positions, each tested alone, so the square may have gaps.
        for (BlockPos offset : offsets(d, 2, true)) {
            BlockPos pos = center.offset(offset);
            // Because the center comes first, a maxCount of 1 keeps only the center.
            if (out.size() < maxCount && accept.test(pos)) out.add(pos);
        }
    }

    /**
     * The offsets to the neighbours with at most maxAxes nonzero components, the zero offset first when asked. With a
     * d, only those across its dominant axis (y when d has none).
     */
    private static List<BlockPos> offsets(@Nullable BlockPos d, int maxAxes, boolean withZero) {
        BlockPos n = d == null ? BlockPos.ZERO : d;
        int ax = Math.abs(n.getX()), ay = Math.abs(n.getY()), az = Math.abs(n.getZ());
        // Ties go to y unless x strictly beats y and ties or beats z. d = (1,1,0) gives y, d =
        // (1,0,1) gives x, and a zero or null d gives y.
        int normal = ax > ay && ax >= az ? 0 : az > ay && az > ax ? 2 : 1;
        List<BlockPos> offsets = new ArrayList<>();
        if (withZero) offsets.add(BlockPos.ZERO);
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) {
            int[] c = {x, y, z};
            int nonZero = Math.abs(x) + Math.abs(y) + Math.abs(z);
            // With no d, maxAxes 1 gives the 6 face neighbours and 3 gives all 26.
            if (nonZero > 0 && nonZero <= maxAxes && (d == null || c[normal] == 0)) offsets.add(new BlockPos(x, y, z));
        }
        return offsets;
    }
}
