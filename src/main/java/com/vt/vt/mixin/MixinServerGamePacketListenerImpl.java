/*
 * Hooks every packet sent through the server's common packet listener. For game-phase listeners it
 * lets throttling managers drop three kinds of packet: attack-animation entity events, hurt
 * sounds, and motion updates for the receiving player's own entity. Cancelling the callback stops
 * the packet from being sent. The hook does nothing while PacketThrottleManager.ENABLED is false.
 * Own-motion packets are always cancelled and recorded in MotionBatchManager using the player's
 * current server velocity rather than the packet's contents.
 */
package com.vt.vt.mixin;

import com.vt.vt.server.MotionBatchManager;
import com.vt.vt.server.PacketThrottleManager;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets the common listener because send is declared there; the instanceof check below limits
 * the work to game listeners.
 */
@Mixin(ServerCommonPacketListenerImpl.class)
public abstract class MixinServerGamePacketListenerImpl {

    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;)V", at = @At("HEAD"), cancellable = true)
    private void vt$throttlePackets(Packet<?> packet, CallbackInfo ci) {
        if (!PacketThrottleManager.ENABLED) return;

        // Only apply to Game phase packets
        if (!((Object) this instanceof ServerGamePacketListenerImpl gameListener)) {
            return;
        }

        // The receiving player's entity id keys all throttling decisions for this connection.
        int playerId = gameListener.player.getId();

        // 1. 攻击动画类包 (实体事件 2 / 33)
        if (packet instanceof ClientboundEntityEventPacket eventPacket) {
            byte event = eventPacket.getEventId();
            // Only event ids 2 and 33 are throttled; every other entity event is sent unchanged.
            if (event == 2 || event == 33) {
                // The entity is resolved in the receiving player's level, so animation throttling
                // is keyed by the receiver and the animated entity together.
                int entityId = eventPacket.getEntity(gameListener.player.level()).getId();
                if (!PacketThrottleManager.shouldSendAnimation(playerId, entityId)) {
                    ci.cancel();
                    return;
                }
            }
        }

        // 2. 击打音效类包 (Sound Packet)
        if (packet instanceof ClientboundSoundPacket soundPacket) {
            String soundId = soundPacket.getSound().value().getLocation().getPath();
            // The test checks only the path and ignores the namespace; any path containing hurt
            // qualifies, e.g. entity.player.hurt.
            if (soundId.contains("hurt")) {
                if (!PacketThrottleManager.shouldSendSound(playerId, soundPacket.getX(), soundPacket.getY(), soundPacket.getZ())) {
                    ci.cancel();
                    return;
                }
            }
        }

        // 3. 玩家自身的移动数据包 (Entity Motion)
        if (packet instanceof ClientboundSetEntityMotionPacket motionPacket && motionPacket.getId() == playerId) {
            // Motion for other entities passes through; only the receiver's own motion is recorded
            // and suppressed.
            Vec3 serverMotion = gameListener.player.getDeltaMovement();
            MotionBatchManager.recordPendingMotion(gameListener.player, serverMotion);
            ci.cancel();
        }
    }
}
