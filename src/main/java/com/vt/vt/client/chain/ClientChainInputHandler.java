/*
 * Drives the client half of chain mining and placing. Each client tick it reads two key bindings
 * and config toggles to decide whether chaining is active and which category, place or mine, is
 * chosen, while mouse scrolling cycles the shape within that category. Both paths pass through
 * applyModeTransition, which resets digging in progress, records the new effective mode and sends
 * PacketSyncState to the server. While active, the tick works out the targeted block, its face and
 * a grid direction, and sends PacketRequestShape when one of these, the held items or the config
 * has changed, or when at least 10 game ticks have passed while not digging. A block being dug
 * keeps its mode and look vector locked until digging stops, the crosshair leaves that block or
 * the server interrupts the dig.
 */
package com.vt.vt.client.chain;

import com.mojang.blaze3d.platform.InputConstants;
import com.vt.vt.chain.ChainMode;
import com.vt.vt.config.ConfigClient;
import com.vt.vt.config.ConfigCommon;
import com.vt.vt.mixin.MultiPlayerGameModeAccessor;
import com.vt.vt.network.PacketRequestShape;
import com.vt.vt.network.PacketSyncState;
import com.vt.vt.util.LookUtil;

import java.util.Collections;
import java.util.Objects;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "vt", value = Dist.CLIENT)
public class ClientChainInputHandler {

    /**
     * Primary key, grave accent by default. In two-key mode it selects the place category, and in
     * single-key mode it toggles or holds activation.
     */
    public static final KeyMapping KEY_1 = new KeyMapping(
            "key.vt.key1",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            "key.categories.vt"
    );

    /**
     * Secondary key, left shift by default. In two-key mode it selects the mine category, and in
     * single-key mode it switches or holds the category.
     */
    public static final KeyMapping KEY_2 = new KeyMapping(
            "key.vt.key2",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_SHIFT,
            "key.categories.vt"
    );

    /**
     * Apart from the one-time setup on the first tick, isActive and currentMode reflect what
     * applyModeTransition last sent in PacketSyncState.
     */
    public static boolean isActive = false;
    public static ChainMode currentMode = ChainMode.MINE_FREE;
    public static int shapeIndex = 0;
    public static boolean isPlaceCategory = true;
    /**
     * Set on the first tick that passes the player, level and config checks, so the starting
     * category comes from REVERSE_KEYS: place, unless the keys are reversed.
     */
    private static boolean categoryInitialized = false;

    /**
     * Key states from the previous tick, which turn held keys into one-tick presses.
     */
    private static boolean wasK1Down = false;
    private static boolean wasK2Down = false;

    private static boolean lastPreventToolBreak = false;
    /**
     * The -1 start differs from any non-negative configured maximum, so the first tick sees a
     * config change and sends a sync.
     */
    private static int lastMaxChainBlocks = -1;
    /**
     * Values from the last PacketRequestShape, compared each tick so an unchanged target is not
     * requested again.
     */
    private static BlockPos lastTargetPos = null;
    private static int lastFaceIdx = -1;
    private static byte lastDx = 0, lastDy = 0, lastDz = 0;
    private static ItemStack lastMainItem = ItemStack.EMPTY;
    private static ItemStack lastOffItem = ItemStack.EMPTY;
    private static long lastUpdateTick = 0;

    /**
     * Lock for the block being dug: its mode, its position and the look vector taken when the dig
     * began, so the shape holds even if keys are released or the camera turns.
     */
    private static ChainMode lockedMiningMode = null;
    private static BlockPos lockedMiningPos = null;
    private static Vec3 lockedMiningLook = null;

    /**
     * Starts as null, which means inactive, so an inactive first tick causes no transition.
     */
    private static ChainMode lastEffectiveMode = null;
    /**
     * No real block has this position, so after a reset the game mode's stored destroy position
     * cannot match any target.
     */
    private static final BlockPos INVALID_POS =
            new BlockPos(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

    /**
     * Five place shapes for indices 0 to 4 and four mine shapes for 0 to 3. Any other index gives
     * the first shape of its category, so getMode(4, false) returns MINE_FREE.
     */
    public static ChainMode getMode(int idx, boolean place) {
        return place ? switch (idx) {
            case 0 -> ChainMode.PLACE_FILL;
            case 1 -> ChainMode.PLACE_SURFACE;
            case 2 -> ChainMode.PLACE_3X3;
            case 3 -> ChainMode.PLACE_LINE;
            case 4 -> ChainMode.PLACE_PLANE;
            default -> ChainMode.PLACE_FILL;
        } : switch (idx) {
            case 0 -> ChainMode.MINE_FREE;
            case 1 -> ChainMode.MINE_DOWN;
            case 2 -> ChainMode.MINE_3X3;
            case 3 -> ChainMode.MINE_LINE;
            default -> ChainMode.MINE_FREE;
        };
    }

    /**
     * Needed after switching from place (5 shapes) to mine (4): index 4 there becomes 0.
     */
    private static void sanitizeShapeIndex() {
        int max = isPlaceCategory ? 5 : 4;
        if (shapeIndex >= max || shapeIndex < 0) shapeIndex = 0;
    }

    public static ChainMode getEffectiveMode() {
        return isActive ? currentMode : null;
    }

    /**
     * Cancels client-side digging. After stopDestroyBlock, the mixin accessor clears the
     * destroying flag and zeroes progress, ticks and delay, so no partial progress carries into
     * the next mode.
     */
    public static void resetClientMiningState(Minecraft mc) {
        if (mc.gameMode == null) return;

        mc.gameMode.stopDestroyBlock();

        MultiPlayerGameModeAccessor accessor = (MultiPlayerGameModeAccessor) mc.gameMode;
        accessor.vt$setIsDestroying(false);
        accessor.vt$setDestroyProgress(0.0F);
        accessor.vt$setDestroyTicks(0.0F);
        accessor.vt$setDestroyDelay(0);
        accessor.vt$setDestroyBlockPos(INVALID_POS);
    }

    /**
     * Returns at once when the effective mode is unchanged, so calling it every tick sends packets
     * only on real changes.
     */
    private static void applyModeTransition(Minecraft mc, ChainMode newEffective) {
        if (Objects.equals(newEffective, lastEffectiveMode)) return;

        // Any of the three signs of digging triggers a reset, so old progress is not finished
        // under the new mode.
        boolean currentlyDigging =
                (mc.gameMode != null && mc.gameMode.isDestroying())
                || lockedMiningPos != null
                || (mc.options.keyAttack.isDown()
                    && mc.hitResult != null
                    && mc.hitResult.getType() == HitResult.Type.BLOCK);

        if (currentlyDigging) {
            resetClientMiningState(mc);
        }

        isActive = (newEffective != null);
        // On deactivation currentMode keeps the last shape, so the packet below still carries a
        // valid ordinal.
        if (newEffective != null) currentMode = newEffective;

        // The lock takes the new mode but loses its position and look, which the next digging tick
        // captures again.
        lockedMiningMode = newEffective;
        lockedMiningPos = null;
        lockedMiningLook = null;

        lastEffectiveMode = newEffective;

        // Config values go out with the state and are cached, so the per-tick config check does
        // not send them a second time.
        boolean preventToolBreak = ConfigClient.PREVENT_TOOL_BREAK.get();
        int maxChainBlocks = ConfigClient.MAX_CHAIN_BLOCKS.get();
        lastPreventToolBreak = preventToolBreak;
        lastMaxChainBlocks = maxChainBlocks;

        PacketDistributor.sendToServer(new PacketSyncState(isActive, currentMode.ordinal(), preventToolBreak, maxChainBlocks));

        // Clearing the last target forces a fresh shape request on the next active tick.
        lastTargetPos = null;

        if (!isActive) {
            ClientVisuals.receiveSyncShape(Collections.emptyList());
        }
    }

    /**
     * Key bindings register on the mod bus, which this nested class subscribes to.
     */
    @EventBusSubscriber(modid = "vt", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerBindings(RegisterKeyMappingsEvent event) {
            event.register(KEY_1);
            event.register(KEY_2);
        }
    }

    @SubscribeEvent
    public static void onClientTickPost(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player and level, or with chaining disabled in common config, the handler
        // returns before any key tracking.
        if (mc.player == null || mc.level == null) return;
        if (!ConfigCommon.ENABLE_CHAIN.get()) return;

        if (!categoryInitialized) {
            isPlaceCategory = !ConfigClient.REVERSE_KEYS.get();
            sanitizeShapeIndex();
            currentMode = getMode(shapeIndex, isPlaceCategory);
            categoryInitialized = true;
        }

        boolean isMining = mc.gameMode != null && mc.gameMode.isDestroying();
        BlockPos currentDestroyPos = null;

        // The destroy position is taken from the crosshair hit, and only while the game mode
        // reports digging.
        if (isMining && mc.hitResult instanceof BlockHitResult bhr
                && mc.hitResult.getType() == HitResult.Type.BLOCK) {
            currentDestroyPos = bhr.getBlockPos();
        }

        // The lock is dropped once digging stops or the crosshair moves to another block.
        if (lockedMiningPos != null
                && (!isMining || !lockedMiningPos.equals(currentDestroyPos))) {
            lockedMiningMode = null;
            lockedMiningPos = null;
            lockedMiningLook = null;
        }

        // Working copies: with a screen open the key logic is skipped and the previous state
        // carries through.
        boolean rawActive = isActive;
        boolean rawPlaceCategory = isPlaceCategory;

        if (mc.screen == null) {
            boolean k1 = KEY_1.isDown();
            boolean k2 = KEY_2.isDown();
            boolean reverse = ConfigClient.REVERSE_KEYS.get();

            boolean k1Pressed = k1 && !wasK1Down;
            boolean k2Pressed = k2 && !wasK2Down;

            boolean isSingleKeyMode = ConfigClient.SINGLE_KEY_MODE.get();
            boolean activateHold = ConfigClient.HOLD_TO_ACTIVATE.get();
            boolean categoryHold = ConfigClient.HOLD_TO_TOGGLE_CATEGORY.get();

            if (!isSingleKeyMode) {
                // Hold mode: active while either key is down. Key 1 alone selects place, key 2
                // alone selects mine, and both together keep the previous category.
                if (activateHold) {
                    rawActive = k1 || k2;
                    if (rawActive) {
                        if (k1 && !k2) rawPlaceCategory = true;
                        else if (k2 && !k1) rawPlaceCategory = false;
                    }
                } else {
                    // Pressing the key of the category already active turns chaining off;
                    // otherwise it turns chaining on in that category. Presses on the same tick
                    // apply in order, so starting from off, key 1 sets place active and then key 2
                    // switches it to mine.
                    if (k1Pressed) {
                        if (rawActive && rawPlaceCategory) {
                            rawActive = false;
                        } else {
                            rawActive = true;
                            rawPlaceCategory = true;
                        }
                    }

                    if (k2Pressed) {
                        if (rawActive && !rawPlaceCategory) {
                            rawActive = false;
                        } else {
                            rawActive = true;
                            rawPlaceCategory = false;
                        }
                    }
                }
            } else {
                // Single-key: key 2 sets the category, either by holding (place while up, unless
                // REVERSE_KEYS) or by toggling on each press, and key 1 holds or toggles
                // activation.
                if (categoryHold) {
                    rawPlaceCategory = reverse ? k2 : !k2;
                } else {
                    if (k2Pressed) rawPlaceCategory = !rawPlaceCategory;
                }

                if (activateHold) {
                    rawActive = k1;
                } else {
                    if (k1Pressed) rawActive = !rawActive;
                }
            }

            wasK1Down = k1;
            wasK2Down = k2;
        }

        isPlaceCategory = rawPlaceCategory;
        // The category may just have changed, so the index is clamped before the mode is chosen.
        sanitizeShapeIndex();
        ChainMode desiredMode = getMode(shapeIndex, isPlaceCategory);

        // A newly desired mode still replaces the locked one during a dig.
        ChainMode desiredEffective = rawActive ? desiredMode : null;

        // シーケンシャル破壊中は、キー解除時も内部状態だけ維持して採掘を止めない
        ChainMode resolvedEffective =
                (isMining && lockedMiningMode != null)
                        ? (desiredEffective == null ? lockedMiningMode : desiredEffective)
                        : desiredEffective;

        // If the resolved mode differs from last tick's, this resets the dig, even a locked one.
        applyModeTransition(mc, resolvedEffective);

        // 実際の破壊中ブロックを更新
        isMining = mc.gameMode != null && mc.gameMode.isDestroying();
        // The lock's position is set once per dig, while its mode follows the current effective
        // mode.
        if (isMining && resolvedEffective != null && currentDestroyPos != null) {
            lockedMiningMode = resolvedEffective;
            if (lockedMiningPos == null) {
                lockedMiningPos = currentDestroyPos.immutable();
            }
        }

        boolean preventToolBreak = ConfigClient.PREVENT_TOOL_BREAK.get();
        int maxChainBlocks = ConfigClient.MAX_CHAIN_BLOCKS.get();
        // Catches config edits made while the mode stays the same; the server is resynced and a
        // new shape request is forced below.
        boolean configChanged = (preventToolBreak != lastPreventToolBreak || maxChainBlocks != lastMaxChainBlocks);

        if (configChanged) {
            lastPreventToolBreak = preventToolBreak;
            lastMaxChainBlocks = maxChainBlocks;
            PacketDistributor.sendToServer(new PacketSyncState(isActive, currentMode.ordinal(), preventToolBreak, maxChainBlocks));
        }

        if (!isActive) return;

        HitResult hit = mc.hitResult;
        BlockPos targetPos =
                (hit instanceof BlockHitResult bhr && hit.getType() == HitResult.Type.BLOCK)
                        ? bhr.getBlockPos()
                        : null;

        // Losing the block target clears the preview only once, on the tick the target is lost.
        if (targetPos == null) {
            if (lastTargetPos != null) {
                lastTargetPos = null;
                lockedMiningLook = null;
                ClientVisuals.receiveSyncShape(Collections.emptyList());
            }
            return;
        }

        int currentFaceIdx = ((BlockHitResult) hit).getDirection().ordinal();

        // Line shapes pick among 26 directions, diagonals included; other shapes pick among the 6
        // faces.
        boolean needs26Dir =
                currentMode == ChainMode.MINE_LINE
                        || currentMode == ChainMode.PLACE_LINE;

        LookUtil.LookType lookType =
                needs26Dir ? LookUtil.LookType.DIR_26 : LookUtil.LookType.DIR_6;

        Vec3 baseLook;
        if (isMining) {
            // The look captured on the first digging tick is reused, so turning the camera cannot
            // change the shape mid-dig.
            if (lockedMiningLook == null) {
                lockedMiningLook = mc.player.getLookAngle();
            }
            baseLook = lockedMiningLook;
        } else {
            lockedMiningLook = null;

            // Outside digging, the direction can come from the opposite of the hit face, pointing
            // into the block: hitting a top face gives (0, -1, 0). MINE_DOWN and PLACE_SURFACE can
            // force this through their own config option.
            boolean useBlockFace = ConfigClient.USE_BLOCK_FACE.get();
            if ((currentMode == ChainMode.MINE_DOWN || currentMode == ChainMode.PLACE_SURFACE)
                    && ConfigClient.AXIS_MODES_USE_BLOCK_FACE.get()) {
                useBlockFace = true;
            }

            if (useBlockFace) {
                Direction opp = ((BlockHitResult) hit).getDirection().getOpposite();
                baseLook = new Vec3(opp.getStepX(), opp.getStepY(), opp.getStepZ());
            } else {
                baseLook = mc.player.getLookAngle();
            }
        }

        Vec3 gridDir = LookUtil.getGridDirection(baseLook, lookType);

        // Each component is truncated to a byte for the packet; an all-zero result falls back to
        // the camera's nearest face direction.
        byte dx = (byte) gridDir.x;
        byte dy = (byte) gridDir.y;
        byte dz = (byte) gridDir.z;

        if (dx == 0 && dy == 0 && dz == 0) {
            Direction fallback = LookUtil.toDirection(mc.player.getLookAngle());
            dx = (byte) fallback.getStepX();
            dy = (byte) fallback.getStepY();
            dz = (byte) fallback.getStepZ();
        }

        long currentTick = mc.player.level().getGameTime();
        ItemStack currentMain = mc.player.getMainHandItem();
        ItemStack currentOff = mc.player.getOffhandItem();

        // ItemStack.matches compares item, count and components, so a change in durability also
        // counts as a change.
        boolean mainChanged = !ItemStack.matches(currentMain, lastMainItem);
        boolean offChanged = !ItemStack.matches(currentOff, lastOffItem);
        // While not digging, the request is resent at least every 10 game ticks: after an update
        // at tick 100, the next forced one comes at tick 110 or later.
        boolean forceUpdate = (currentTick - lastUpdateTick >= 10) && !isMining;

        if (forceUpdate
                || !targetPos.equals(lastTargetPos)
                || currentFaceIdx != lastFaceIdx
                || dx != lastDx || dy != lastDy || dz != lastDz
                || mainChanged || offChanged
                || configChanged) {

            lastTargetPos = targetPos.immutable();
            lastFaceIdx = currentFaceIdx;
            lastDx = dx;
            lastDy = dy;
            lastDz = dz;
            // Copies are stored because held stacks can change in place, which would make the next
            // comparison always match.
            lastMainItem = currentMain.copy();
            lastOffItem = currentOff.copy();
            lastUpdateTick = currentTick;

            PacketDistributor.sendToServer(
                    new PacketRequestShape(targetPos, currentFaceIdx, dx, dy, dz)
            );
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        // Scrolling changes shape only while active with no screen open, and cancelling the event
        // keeps the hotbar from scrolling too.
        if (!isActive || mc.player == null || mc.screen != null) return;

        double delta = event.getScrollDeltaY();
        if (delta != 0) {
            int maxModes = isPlaceCategory ? 5 : 4;
            int dir = (delta > 0) ? 1 : -1;

            // floorMod wraps both ways: index 0 scrolled down in the place category gives (0 - 1)
            // mod 5 = 4.
            shapeIndex = Math.floorMod(shapeIndex + dir, maxModes);
            ChainMode nextMode = getMode(shapeIndex, isPlaceCategory);

            // Routing through applyModeTransition syncs the new shape and resets any dig in
            // progress.
            applyModeTransition(mc, nextMode);
            event.setCanceled(true);
        }
    }

    /**
     * Keeps lockedMiningMode, so if digging goes on, the next tick locks the current block again
     * under the same mode.
     */
    public static void onServerInterruptMining() {
        lockedMiningPos = null;
        lockedMiningLook = null;
    }
}
