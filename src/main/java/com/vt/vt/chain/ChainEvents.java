/*
 * Extends a single block break or right-click into a chain over a shape of blocks, for players
 * whose server-side chain state is active. Break speed is reduced according to the hardest block
 * and the block count of the shape, and a matching break is canceled and replaced by a loop that
 * destroys each block through the player's game mode. A right-click first runs the real click,
 * then replays it on the rest of the shape, copying the first placed block's state when a block
 * item was placed. During these replays, thread-local flags make nested break and click handlers
 * return early, and item entities and XP orbs spawning near the current target are canceled and
 * collected. The collected items and XP are then respawned merged at the start block, and a
 * per-player tick record stops a second chain click in the same game tick.
 */
package com.vt.vt.chain;

import com.vt.vt.client.chain.ClientChainInputHandler;
import com.vt.vt.client.chain.ClientVisuals;
import com.vt.vt.config.ConfigCommon;
import com.vt.vt.network.NetworkHandler;
import com.vt.vt.network.PacketChainFeedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "vt")
public class ChainEvents {

    /**
     * True while this thread replays chain actions, so the break and click handlers skip nested
     * events and onEntityJoinLevel captures drops; it is always reset in a finally block so an
     * exception cannot leave it on.
     */
    private static final ThreadLocal<Boolean> IS_SIMULATING = ThreadLocal.withInitial(() -> false);
    /**
     * Block being processed right now, used as the centre of the 32-block capture radius; while it
     * is null nothing is captured, even if IS_SIMULATING is true.
     */
    private static final ThreadLocal<BlockPos> CURRENT_TARGET_POS = ThreadLocal.withInitial(() -> null);
    /**
     * Stacks captured during the current chain; cleared when a chain starts and emptied by
     * flushCollectedDrops.
     */
    private static final ThreadLocal<List<ItemStack>> COLLECTED_ITEMS = ThreadLocal.withInitial(ArrayList::new);
    /**
     * Sum of captured XP orb values, reset to 0 when a chain starts and after each flush.
     */
    private static final ThreadLocal<Integer> COLLECTED_XP = ThreadLocal.withInitial(() -> 0);

    /**
     * Game tick of each player's last handled chain right-click; a further RightClickBlock from
     * that player in the same tick is canceled as SUCCESS instead of starting another chain.
     */
    private static final Map<UUID, Long> LAST_CHAIN_RIGHT_CLICK_TICK = new ConcurrentHashMap<>();

    /**
     * Runs on both sides: the client reads its input handler's mode and highlighted block cache,
     * the server reads the player's chain state but only when its cached target equals the block
     * being mined. Place mode applies only if the start block is replaceable, and then only the
     * non-air replaceable blocks count.
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        if (event.getEntity() == null) return;
        Player player = event.getEntity();
        Level level = player.level();
        
        BlockPos startPos = event.getPosition().orElse(null);
        if (startPos == null) return;
        BlockState startState = event.getState();

        Set<BlockPos> targetBlocks = Collections.emptySet();

        if (level.isClientSide()) {
            if (ClientChainInputHandler.isActive) {
                ChainMode mode = ClientChainInputHandler.currentMode;
                Set<BlockPos> cached = ClientVisuals.cachedBlocks;
                if (mode.isMine()) {
                    targetBlocks = cached;
                } else if (mode.isPlace() && startState.canBeReplaced()) {
                    targetBlocks = filterReplaceableNonAir(level, cached, startPos);
                }
            }
        } else {
            NetworkHandler.PlayerChainState state = NetworkHandler.SERVER_STATES.get(player.getUUID());
            if (state != null && state.isActive() && state.cachedTarget() != null && state.cachedTarget().equals(startPos)) {
                if (state.cachedShape() != null) {
                    if (state.mode().isMine()) {
                        targetBlocks = state.cachedShape();
                    } else if (state.mode().isPlace() && startState.canBeReplaced()) {
                        targetBlocks = filterReplaceableNonAir(level, state.cachedShape(), startPos);
                    }
                }
            }
        }
        
        if (!targetBlocks.isEmpty()) {
            // Hardest loaded block in the shape; unloaded positions are skipped.
            float maxHardness = 0.0f;
            
            for (BlockPos p : targetBlocks) {
                if (level.isLoaded(p)) {
                    float h = level.getBlockState(p).getDestroySpeed(level, p);
                    if (h > maxHardness) maxHardness = h;
                }
            }
            
            float currentHardness = startState.getDestroySpeed(level, startPos);
            // If every loaded block in the shape, or the start block, has hardness 0, the speed is left unchanged.
            if (maxHardness > 0 && currentHardness > 0) {
                float baseMult = ConfigCommon.BASE_TIME_MULTIPLIER.get().floatValue();
                float perBlockMult = ConfigCommon.PER_BLOCK_TIME_MULTIPLIER.get().floatValue();
                
                // Example: hardest block 3.0, base multiplier 1.0, per-block multiplier 0.5, five
                // blocks give 4 extra and a target of 3 + 3 * 0.5 * 4 = 9.
                int extraBlocks = Math.max(0, targetBlocks.size() - 1);
                float targetHardness = (maxHardness * baseMult) + (maxHardness * perBlockMult * extraBlocks);
                
                // Keeps the divisor positive if the configured multipliers bring the target to
                // zero or below.
                targetHardness = Math.max(0.001f, targetHardness);
                
                // The game divides the mining speed by the start block's hardness, so multiplying
                // by current/target makes the whole shape take as long as one block of the target
                // hardness; with the numbers above and a start hardness of 1.5 the speed is scaled
                // by 1.5 / 9, about 0.17.
                event.setNewSpeed(event.getNewSpeed() * (currentHardness / targetHardness));
            }
        }
    }
    
    /**
     * Captures drops only while a chain runs and a target is set, so items and orbs from the chain
     * are gathered instead of scattering at each block.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!IS_SIMULATING.get()) return;
        
        BlockPos currentPos = CURRENT_TARGET_POS.get();
        if (currentPos == null) return;
        
        // 32 blocks * 32 blocks = 1024
        if (event.getEntity().position().distanceToSqr(Vec3.atCenterOf(currentPos)) > 1024.0) return;
        
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            event.setCanceled(true);
            // A copy is merged because merging shrinks the incoming stack, and the canceled
            // entity's own stack is left as it was.
            addAndMergeCollectedItem(itemEntity.getItem().copy());
        } else if (event.getEntity().getType() == EntityType.EXPERIENCE_ORB) {
            if (event.getEntity() instanceof ExperienceOrb xpOrb) {
                event.setCanceled(true);
                // Orb values are only summed here; flushCollectedDrops awards the total once.
                COLLECTED_XP.set(COLLECTED_XP.get() + xpOrb.getValue());
            }
        }
    }

    /**
     * First tops up collected stacks with the same item and components that still have room, then
     * appends what remains split into stacks of at most the max size; the incoming stack is
     * consumed in place. Example: 60 held of a 64-size item and 70 incoming fill it to 64, and the
     * remaining 66 are added as 64 and 2.
     */
    private static void addAndMergeCollectedItem(ItemStack incoming) {
        if (incoming.isEmpty()) return;
        List<ItemStack> collected = COLLECTED_ITEMS.get();
        
        for (ItemStack existing : collected) {
            // Full stacks are skipped so only stacks with room are topped up.
            if (existing.getCount() >= existing.getMaxStackSize()) continue;
            if (ItemStack.isSameItemSameComponents(existing, incoming)) {
                int space = existing.getMaxStackSize() - existing.getCount();
                int toTransfer = Math.min(space, incoming.getCount());
                existing.grow(toTransfer);
                incoming.shrink(toTransfer);
                if (incoming.isEmpty()) return;
            }
        }
        while (!incoming.isEmpty()) {
            int splitCount = Math.min(incoming.getCount(), incoming.getMaxStackSize());
            collected.add(incoming.split(splitCount));
        }
    }

    /**
     * Server-side break handler; it ignores breaks caused by the chain itself and only acts for an
     * active player whose cached target is exactly the broken block, so other breaks stay
     * single-block.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().isClientSide() || IS_SIMULATING.get()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        
        NetworkHandler.PlayerChainState state = NetworkHandler.SERVER_STATES.get(player.getUUID());
        if (state == null || !state.isActive()) return;

        BlockPos startPos = event.getPos().immutable();
        Level level = (Level) event.getLevel();
        BlockState startState = level.getBlockState(startPos);
        if (startState.isAir()) return;

        // A break elsewhere than the last highlighted target falls through to the normal
        // single-block break.
        if (state.cachedTarget() == null || !state.cachedTarget().equals(startPos)) {
            return;
        }

        // In place mode the break clears only the replaceable non-air blocks of the shape, and
        // only when the start block itself is replaceable.
        if (state.mode().isPlace()) {
            if (!startState.canBeReplaced()) return;

            Set<BlockPos> rawShape;
            // The cached shape is reused when non-empty; otherwise the shape is selected again on
            // the server with a count from getEffectiveMaxCount, given the client's requested
            // count and the configured server maximum.
            if (state.cachedShape() != null && !state.cachedShape().isEmpty()) {
                rawShape = state.cachedShape();
            } else {
                int serverMax = ConfigCommon.MAX_CHAIN_BLOCKS.get();
                int maxCount = ChainSelector.getEffectiveMaxCount(player, state.mode(), state.clientMaxCount(), serverMax, state.preventToolBreak());
                
                rawShape = ChainSelector.selectBlocks(
                        level,
                        player,
                        startPos,
                        null,
                        state.mode(),
                        maxCount,
                        state.dx(),
                        state.dy(),
                        state.dz()
                );
            }

            Set<BlockPos> replaceableBlocks = filterReplaceableNonAir(level, rawShape, startPos);
            if (replaceableBlocks.isEmpty()) return;

            // The normal break is canceled because executeChainMine destroys the start block
            // itself, as filterReplaceableNonAir puts it first in the set.
            event.setCanceled(true);
            executeChainMine(level, player, startPos, replaceableBlocks, state.mode(), state.preventToolBreak());
            return;
        }

        // Annulation de l'événement initial avant de lancer la boucle de casse
        event.setCanceled(true);

        // In mine mode the shape is not filtered here; air positions are skipped inside
        // executeChainMine.
        Set<BlockPos> connectedBlocks;
        if (state.cachedShape() != null && !state.cachedShape().isEmpty()) {
            connectedBlocks = state.cachedShape();
        } else {
            int serverMax = ConfigCommon.MAX_CHAIN_BLOCKS.get();
            int maxCount = ChainSelector.getEffectiveMaxCount(player, state.mode(), state.clientMaxCount(), serverMax, state.preventToolBreak());
            
            connectedBlocks = ChainSelector.selectBlocks(
                    level, 
                    player, 
                    startPos, 
                    null, 
                    state.mode(), 
                    maxCount, 
                    state.dx(), 
                    state.dy(), 
                    state.dz()
            );
        }

        executeChainMine(level, player, startPos, connectedBlocks, state.mode(), state.preventToolBreak());
    }

    /**
     * Conserve uniquement les blocs non-air remplaçables, bloc de départ inclus.
     */
    private static Set<BlockPos> filterReplaceableNonAir(Level level, Set<BlockPos> shape, BlockPos startPos) {
        // A LinkedHashSet puts the start block first, keeps the shape's order after it and drops
        // the start if the shape repeats it; blocks in unloaded chunks are left out.
        Set<BlockPos> filtered = new LinkedHashSet<>();
        
        if (level.isLoaded(startPos)) {
            BlockState startState = level.getBlockState(startPos);
            if (!startState.isAir() && startState.canBeReplaced()) {
                filtered.add(startPos);
            }
        }
        
        if (shape != null) {
            for (BlockPos pos : shape) {
                if (level.isLoaded(pos)) {
                    BlockState s = level.getBlockState(pos);
                    if (!s.isAir() && s.canBeReplaced()) filtered.add(pos);
                }
            }
        }
        return filtered;
    }


    /**
     * Server-side right-click handler; when the chain runs and handles the click, the event is
     * canceled with SUCCESS so the normal interaction does not run again.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        if (IS_SIMULATING.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        NetworkHandler.PlayerChainState state = NetworkHandler.SERVER_STATES.get(player.getUUID());
        if (state == null || !state.isActive()) return;

        Level level = event.getLevel();
        long currentTick = level.getGameTime();
        
        Long lastTick = LAST_CHAIN_RIGHT_CLICK_TICK.get(player.getUUID());
        // Same-tick guard: once a chain click was handled this tick, any further click event from
        // the player is swallowed.
        if (lastTick != null && lastTick == currentTick) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        BlockHitResult hitResult = event.getHitVec();
        BlockPos startPos = hitResult.getBlockPos();
        Direction clickedFace = hitResult.getDirection();
        
        InteractionHand hand = event.getHand();
        BlockState blockState = level.getBlockState(startPos);

        // Blocks with a menu or a block entity, such as containers, keep the normal interaction
        // and never start a chain.
        if (blockState.getMenuProvider(level, startPos) != null || blockState.hasBlockEntity()) {
            return;
        }

        // Hit point relative to the block's lower corner, clamped to 0..1 so it can be reapplied
        // to every target; a hit at x = 10.75 on a block at x = 10 gives 0.75.
        double offsetX = Mth.clamp(hitResult.getLocation().x - startPos.getX(), 0.0, 1.0);
        double offsetY = Mth.clamp(hitResult.getLocation().y - startPos.getY(), 0.0, 1.0);
        double offsetZ = Mth.clamp(hitResult.getLocation().z - startPos.getZ(), 0.0, 1.0);
        Vec3 relativeOffset = new Vec3(offsetX, offsetY, offsetZ);

        Set<BlockPos> connectedBlocks;
        // Unlike the break handler, a non-null but empty cached shape is accepted here, and
        // executeChainRightClick then returns false.
        if (state.cachedTarget() != null && state.cachedTarget().equals(startPos) && state.cachedShape() != null) {
            connectedBlocks = state.cachedShape();
        } else {
            int serverMax = ConfigCommon.MAX_CHAIN_BLOCKS.get();
            int maxCount = ChainSelector.getEffectiveMaxCount(player, state.mode(), state.clientMaxCount(), serverMax, state.preventToolBreak());
            
            // The clicked face and relative offset are passed so the selection can orient the
            // shape to the click.
            connectedBlocks = ChainSelector.selectBlocks(
                    level, 
                    player, 
                    startPos, 
                    clickedFace, 
                    state.mode(), 
                    maxCount, 
                    state.dx(),
                    state.dy(),
                    state.dz(),
                    relativeOffset 
            );
        }

        boolean handled = executeChainRightClick(level, player, startPos, hitResult, hand, connectedBlocks, state.mode(), state.preventToolBreak(), relativeOffset);
        
        // When the chain did not handle the click, the event is left alone and the normal
        // interaction proceeds.
        if (handled) {
            LAST_CHAIN_RIGHT_CLICK_TICK.put(player.getUUID(), currentTick);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Phase one performs the real click at the original hit; only if it consumes the action does
     * phase two replay it on the rest of the shape. For block items the seven positions around the
     * start are compared before and after to find where the first block landed, and that state
     * becomes the template for the rest. Returns true once phase one succeeded.
     */
    private static boolean executeChainRightClick(Level level, ServerPlayer player, BlockPos startPos, BlockHitResult originalHit, InteractionHand hand, Set<BlockPos> connectedBlocks, ChainMode mode, boolean preventToolBreak, Vec3 relativeOffset) {
        if (connectedBlocks.isEmpty()) return false;

        ItemStack initialStack = player.getItemInHand(hand);
        boolean startedWithItem = !initialStack.isEmpty(); 
        
        // In mine mode a held tool already at its durability limit stops the chain before anything
        // is clicked.
        if (startedWithItem && mode.isMine() && isToolBroken(initialStack, preventToolBreak)) return false;

        Direction face = originalHit.getDirection(); 
        boolean isInside = originalHit.isInside();
        
        boolean isBlockItem = startedWithItem && initialStack.getItem() instanceof BlockItem;
        Block targetBlock = isBlockItem ? ((BlockItem)initialStack.getItem()).getBlock() : null;

        // Start block and its six neighbours are recorded before the first click so the placed
        // block can be found by comparing states afterwards.
        Map<BlockPos, BlockState> preSnapshot = new HashMap<>();
        if (isBlockItem) {
            if (level.isLoaded(startPos)) preSnapshot.put(startPos, level.getBlockState(startPos));
            for (Direction dir : Direction.values()) {
                BlockPos adj = startPos.relative(dir);
                if (level.isLoaded(adj)) preSnapshot.put(adj, level.getBlockState(adj));
            }
        }

        COLLECTED_ITEMS.get().clear();
        COLLECTED_XP.set(0);
        BlockPos dropAnchorPos = startPos.immutable();

        // --- PHASE 1 : Premier clic ---
        IS_SIMULATING.set(true);
        // The target is set so drops from the first click are captured; finally clears both flags
        // even if useItemOn throws.
        CURRENT_TARGET_POS.set(startPos);
        InteractionResult firstResult;
        try {
            firstResult = player.gameMode.useItemOn(player, level, initialStack, hand, originalHit);
        } finally {
            CURRENT_TARGET_POS.set(null);
            IS_SIMULATING.set(false);
        }

        // A first click that did nothing ends the chain: captured drops are respawned and false
        // lets the normal interaction run.
        if (!firstResult.consumesAction()) {
            if (level instanceof ServerLevel sl) flushCollectedDrops(sl, dropAnchorPos);
            return false;
        }

        BlockPos actualPlacedPos = null;
        BlockState templateState = null;

        // SCAN DE L'EMPREINTE
        if (isBlockItem && targetBlock != null) {
            
            // Iteration order of the HashMap decides which position wins if more than one changed
            // to the item's block.
            for (var entry : preSnapshot.entrySet()) {
                BlockPos checkPos = entry.getKey();
                BlockState preState = entry.getValue();
                
                if (!level.isLoaded(checkPos)) continue;
                
                BlockState postState = level.getBlockState(checkPos);
                // A position counts as placed when it now holds the item's block and its state
                // changed, which covers both a new block and one altered in place.
                if (postState.is(targetBlock) && !postState.equals(preState)) {
                    actualPlacedPos = checkPos;
                    templateState = postState; 
                    break; 
                }
            }
        }

        boolean isBlockPlaceConfirmed = (actualPlacedPos != null && templateState != null && targetBlock != null);

        // Where the game would normally place: the clicked block if it was replaceable, otherwise
        // its neighbour on the clicked face; clicking the top of a stone block at (0, 64, 0) gives
        // (0, 65, 0).
        BlockPos vanillaFirstPos = preSnapshot.containsKey(startPos) && preSnapshot.get(startPos).canBeReplaced() 
                ? startPos 
                : startPos.relative(face);

        // When the placed block lies outside the shape, every target is shifted by placed minus
        // expected position; a block expected at (0, 65, 0) but placed at (0, 66, 0) shifts the
        // shape by (0, 1, 0).
        BlockPos alignmentShift = BlockPos.ZERO;
        if (isBlockPlaceConfirmed && !connectedBlocks.contains(actualPlacedPos)) {
            alignmentShift = actualPlacedPos.subtract(vanillaFirstPos);
        }

        // Phase two: capture stays on for the whole loop, while the target is set per block.
        IS_SIMULATING.set(true);
        try {
            boolean isFirst = true;
            
            // BOUCLE DE PLACEMENT GÉOMÉTRIQUE
            for (BlockPos rawTargetPos : connectedBlocks) {
                
                // Without a confirmed placement, the shape's first position is skipped as already
                // handled by the first click.
                if (!isBlockPlaceConfirmed && isFirst) {
                    isFirst = false;
                    continue; 
                }
                isFirst = false;

                ItemStack currentStack = player.getItemInHand(hand);
                // The loop stops once a started-with stack is used up, and in mine mode once the
                // tool reaches its durability limit.
                if (startedWithItem && currentStack.isEmpty()) break;
                if (startedWithItem && mode.isMine() && isToolBroken(currentStack, preventToolBreak)) break;

                BlockPos targetPos = isBlockPlaceConfirmed ? rawTargetPos.offset(alignmentShift) : rawTargetPos;

                // Skips the position phase one already filled.
                if (isBlockPlaceConfirmed && targetPos.equals(actualPlacedPos)) continue;

                CURRENT_TARGET_POS.set(targetPos);

                if (isBlockPlaceConfirmed) {
                    placeWithTemplateState(level, player, hand, currentStack, targetPos, face, relativeOffset, templateState);
                } else {
                    // Non-block items are replayed through the normal use path with a hit at the
                    // same face and relative offset on each target.
                    Vec3 simLocation = Vec3.atLowerCornerOf(targetPos).add(relativeOffset);
                    BlockHitResult simulatedHit = new BlockHitResult(simLocation, face, targetPos, isInside);
                    player.gameMode.useItemOn(player, level, currentStack, hand, simulatedHit);
                }
            }
        } finally {
            CURRENT_TARGET_POS.set(null);
            // Flushing in finally respawns captured drops even if a replay throws; the target was
            // cleared first so these spawns are not captured again.
            if (level instanceof ServerLevel sl) flushCollectedDrops(sl, dropAnchorPos);
            IS_SIMULATING.set(false);
        }

        // True even if every later replay failed, since the first click already consumed the
        // action.
        return true;
    }

    /**
     * Places a copy of the template state directly instead of through the item's own placement
     * logic, so the first block's orientation repeats across the shape. Returns true only if a
     * block was placed or a merge consumed the action; each check below returns false without
     * changing the level.
     */
    private static boolean placeWithTemplateState(Level level, ServerPlayer player, InteractionHand hand, ItemStack stack, BlockPos targetPos, Direction face, Vec3 relativeOffset, BlockState templateState) {
        if (!level.isLoaded(targetPos)) return false;

        Vec3 simLocation = Vec3.atLowerCornerOf(targetPos).add(relativeOffset);
        BlockHitResult simulatedHit = new BlockHitResult(simLocation, face, targetPos, false);
        BlockPlaceContext placeContext = new BlockPlaceContext(player, hand, stack, simulatedHit);

        BlockState existingState = level.getBlockState(targetPos);
        // Replaceability is judged with a placement context, as the item itself would check it.
        if (!existingState.canBeReplaced(placeContext)) return false; 

        // The same block already there, such as a single slab, goes through the normal use path so
        // the game can merge it.
        if (existingState.is(templateState.getBlock())) {
            InteractionResult mergeResult = player.gameMode.useItemOn(player, level, stack, hand, simulatedHit);
            return mergeResult.consumesAction();
        }

        BlockState stateToPlace = templateState;
        Block block = stateToPlace.getBlock();

        // A double-slab template would set two slabs for the single item taken below, so the state
        // the slab would get from this placement context is used instead.
        if (block instanceof SlabBlock && stateToPlace.hasProperty(BlockStateProperties.SLAB_TYPE)) {
            if (stateToPlace.getValue(BlockStateProperties.SLAB_TYPE) == SlabType.DOUBLE) {
                BlockState singleSlab = block.getStateForPlacement(placeContext);
                if (singleSlab != null) stateToPlace = singleSlab;
            } else if (face == Direction.UP && Math.abs(relativeOffset.y - 0.5) < 0.0001) {
                stateToPlace = stateToPlace.setValue(BlockStateProperties.SLAB_TYPE, SlabType.TOP);
            }
        }

        // Waterlogging follows the fluid at the target instead of the template.
        if (stateToPlace.hasProperty(BlockStateProperties.WATERLOGGED)) {
            boolean isWater = level.getFluidState(targetPos).getType() == Fluids.WATER;
            stateToPlace = stateToPlace.setValue(BlockStateProperties.WATERLOGGED, isWater);
        }

        // The state must be able to stay at the target and must not overlap entities under the
        // player's collision context.
        if (!stateToPlace.canSurvive(level, targetPos)) return false;

        CollisionContext collisionContext = CollisionContext.of(player);
        if (!level.isUnobstructed(stateToPlace, targetPos, collisionContext)) return false;

        // On capture la copie de sécurité AVANT le placement pour pouvoir revenir en arrière
        BlockSnapshot snapshot = BlockSnapshot.create(level.dimension(), level, targetPos);

        if (!level.setBlock(targetPos, stateToPlace, Block.UPDATE_ALL_IMMEDIATE)) return false;

        // On post l'événement comme l'aurait fait Minecraft pour satisfaire les écouteurs.
        BlockEvent.EntityPlaceEvent placeEvent = new BlockEvent.EntityPlaceEvent(
                snapshot,
                level.getBlockState(targetPos.below()),
                player
        );
        if (NeoForge.EVENT_BUS.post(placeEvent).isCanceled()) {
            // Si un écouteur a annulé l'événement, on restaure l'état précédent.
            snapshot.restore(Block.UPDATE_ALL);
            return false;
        }

        // The state is read back from the level before setPlacedBy; then the use stat is awarded,
        // one item is taken unless the player can build instantly, and the place sound plays with
        // volume (v + 1) / 2 and pitch * 0.8, so volume 1.0 and pitch 1.0 give 1.0 and 0.8.
        BlockState placedState = level.getBlockState(targetPos);
        placedState.getBlock().setPlacedBy(level, targetPos, placedState, player, stack);

        player.awardStat(Stats.ITEM_USED.get(stack.getItem()));

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        SoundType soundType = placedState.getSoundType(level, targetPos, player);
        level.playSound(null, targetPos, soundType.getPlaceSound(), SoundSource.BLOCKS, 
            (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);

        return true;
    }


    /**
     * Destroys each non-air block of the shape in order through the player's game mode, so tool
     * wear, drops and break events are handled as for a normal break, and stops once the main-hand
     * tool reaches its durability limit. Nested BreakEvents are ignored by onBlockBreak because
     * IS_SIMULATING is set first.
     */
    private static void executeChainMine(Level level, ServerPlayer player, BlockPos startPos, Set<BlockPos> connectedBlocks, ChainMode mode, boolean preventToolBreak) {
        IS_SIMULATING.set(true);
        COLLECTED_ITEMS.get().clear();
        COLLECTED_XP.set(0);
        List<BlockPos> brokenBlocks = new ArrayList<>();
        int stateId = 0;
        
        BlockPos dropAnchorPos = startPos.immutable();

        try {
            for (BlockPos targetPos : connectedBlocks) {
                ItemStack currentStack = player.getMainHandItem();
                // The main-hand item is read again on each pass because every destroyBlock may
                // wear it down.
                if (isToolBroken(currentStack, preventToolBreak)) break;

                CURRENT_TARGET_POS.set(targetPos);
                BlockState targetState = level.getBlockState(targetPos);
                if (targetState.isAir()) continue;

                // The first non-air block's state id is sent in the feedback packet.
                if (stateId == 0) stateId = Block.getId(targetState);
                // Positions are recorded before destroyBlock is called; the start block is left
                // out of the list.
                if (!targetPos.equals(dropAnchorPos)) brokenBlocks.add(targetPos);
                player.gameMode.destroyBlock(targetPos);
            }
        } finally {
            // The target is cleared before flushing so the spawned drops are not captured again
            // while IS_SIMULATING is still true.
            CURRENT_TARGET_POS.set(null);

            // Hunger grows by 0.005 per extra block in the shape times the multiplier, negative
            // multipliers counting as 0; ten blocks with a multiplier of 2 add 0.005 * 9 * 2 =
            // 0.09.
            if (connectedBlocks.size() > 1 && !player.isCreative()) {
                int extraBlocks = connectedBlocks.size() - 1;
                float exhaustMult = ConfigCommon.EXHAUSTION_MULTIPLIER.get().floatValue();
                float chainExhaustion = 0.005f * extraBlocks * Math.max(0.0f, exhaustMult);
                
                player.causeFoodExhaustion(chainExhaustion);
            }

            // The feedback packet goes to every player tracking the start block's chunk.
            if (!brokenBlocks.isEmpty() && level instanceof ServerLevel sl) {
                PacketChainFeedback packet = new PacketChainFeedback(dropAnchorPos, brokenBlocks, stateId);
                PacketDistributor.sendToPlayersTrackingChunk(sl, new ChunkPos(dropAnchorPos), packet);
            }
            if (level instanceof ServerLevel sl) flushCollectedDrops(sl, dropAnchorPos);
            IS_SIMULATING.set(false);
        }
    }

    /**
     * Items without durability never count as worn out. With preventToolBreak the limit is one
     * point before breaking: a tool with 250 durability stops at damage 249, otherwise at 250.
     */
    private static boolean isToolBroken(ItemStack stack, boolean preventToolBreak) {
        if (!stack.isDamageableItem()) return false;
        int limit = preventToolBreak ? 1 : 0;
        return stack.getDamageValue() >= stack.getMaxDamage() - limit;
    }

    /**
     * Spawns each captured stack as a motionless item entity at the centre of the start block with
     * the default pickup delay, awards all captured XP at once, then empties the list and resets
     * the total so the next chain starts clean.
     */
    private static void flushCollectedDrops(ServerLevel level, BlockPos spawnPos) {
        List<ItemStack> mergedItems = COLLECTED_ITEMS.get();
        int totalXp = COLLECTED_XP.get();
        
        Vec3 dropPos = new Vec3(spawnPos.getX() + 0.5, spawnPos.getY() + 0.5, spawnPos.getZ() + 0.5);
        
        if (!mergedItems.isEmpty()) {
            for (ItemStack stack : mergedItems) {
                if (stack.isEmpty()) continue;
                
                // Spawn d'une instance isolée, immobile, au centre du bloc de départ
                ItemEntity itemEntity = new ItemEntity(
                    level, dropPos.x, dropPos.y, dropPos.z, stack
                );
                
                itemEntity.setDeltaMovement(Vec3.ZERO); 
                itemEntity.setDefaultPickUpDelay();     
                
                level.addFreshEntity(itemEntity);
            }
            mergedItems.clear();
        }
        
        if (totalXp > 0) {
            ExperienceOrb.award(level, dropPos, totalXp);
            COLLECTED_XP.set(0);
        }
    }
}
