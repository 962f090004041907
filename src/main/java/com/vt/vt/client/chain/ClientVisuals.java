/*
 * Client end of the chain protocol. It keeps the last shape the server sent, draws it as outlines
 * and turns chain feedback into break particles. cachedBlocks is replaced whole on each sync,
 * never edited in place here, so readers always see one complete shape. Outlines are drawn only
 * while ClientChainInputHandler.isActive is set.
 */
package com.vt.vt.client.chain;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.vt.vt.network.PacketChainFeedback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = "vt", value = Dist.CLIENT)
public class ClientVisuals {

    /** The shape the server selected for the block looked at. ChainEvents.onBreakSpeed reads it on the client. */
    public static Set<BlockPos> cachedBlocks = new LinkedHashSet<>();

    public static void receiveSyncShape(List<BlockPos> blocks) {
        // Copies the list into a new ordered set; a reader holding the old set keeps it unchanged.
        cachedBlocks = new LinkedHashSet<>(blocks);
    }

    /** Plays the break effect at each chained block, then releases the mining lock. */
    public static void onChainFeedback(PacketChainFeedback packet) {
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded the particles are skipped, but the lock below is still released.
        if (mc.level != null) {
            // Every position gets the same state's particles, even when the broken blocks
            // differed.
            BlockState state = Block.stateById(packet.stateId());
            for (BlockPos pos : packet.brokenBlocks()) {
                mc.level.addDestroyBlockEffect(pos, state);
            }
        }
        ClientChainInputHandler.onServerInterruptMining();
    }

    /** While chaining is active, an outline box around each cached block. */
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once per stage, so without the stage check every box would be drawn
        // several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || !ClientChainInputHandler.isActive) return;
        Vec3 camera = event.getCamera().getPosition();
        VertexConsumer lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
        for (BlockPos pos : cachedBlocks) {
            // The unit box is moved by minus the camera position into the camera-relative space
            // the pose stack uses; the lines are white at 0.8 alpha.
            LevelRenderer.renderLineBox(event.getPoseStack(), lines, new AABB(pos).move(-camera.x, -camera.y, -camera.z), 1.0F, 1.0F, 1.0F, 0.8F);
        }
    }
}
