package com.vt.vt.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class MotionBatchManager {
    private static final Map<ServerPlayer, Vec3> PENDING_FINAL_MOTIONS = new HashMap<>();

    public static void recordPendingMotion(ServerPlayer player, Vec3 deltaMovement) {
        // A later call for the same player replaces the earlier vector, so each flush sends only
        // the last motion recorded since the previous flush.
        PENDING_FINAL_MOTIONS.put(player, deltaMovement);
    }

    public static void flushMotions() {
        if (!PENDING_FINAL_MOTIONS.isEmpty()) {
            for (Map.Entry<ServerPlayer, Vec3> entry : PENDING_FINAL_MOTIONS.entrySet()) {
                ServerPlayer player = entry.getKey();
                Vec3 finalMotion = entry.getValue();
                // Players that have left are skipped, but their entries are still cleared below
                // with the rest. The two-argument send is not intercepted by the throttle mixin, so
                // the batched motion reaches the player instead of being recorded again.
                if (player.connection != null && !player.hasDisconnected()) {
                    player.connection.send(new ClientboundSetEntityMotionPacket(player.getId(), finalMotion), null);
                }
            }
            PENDING_FINAL_MOTIONS.clear();
        }
    }
}
