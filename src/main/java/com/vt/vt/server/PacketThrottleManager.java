/*
 * Deduplicates animation and sound sends: each check returns true only the first time its key is
 * seen, until onTickEnd empties both sets. ENABLED is flipped by the vt toggle command.
 */
package com.vt.vt.server;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PacketThrottleManager {
    public static boolean ENABLED = true;

    private static final LongSet SENT_ANIMATIONS = new LongOpenHashSet();
    private static final Set<List<Integer>> SENT_SOUND_POSITIONS = new HashSet<>();

    public static boolean shouldSendAnimation(int playerId, int entityId) {
        // Masking the entity id stops a negative id from sign-extending over the player id in the
        // high 32 bits, so player 1 with entity -1 gives 0x1FFFFFFFF.
        long key = ((long) playerId << 32) | ((long) entityId & 0xFFFFFFFFL);
        return SENT_ANIMATIONS.add(key);
    }

    public static boolean shouldSendSound(int playerId, double x, double y, double z) {
        int bx = (int) Math.floor(x);
        int by = (int) Math.floor(y);
        int bz = (int) Math.floor(z);
        return SENT_SOUND_POSITIONS.add(List.of(playerId, bx, by, bz));
    }

    public static void onTickEnd() {
        if (!SENT_ANIMATIONS.isEmpty()) SENT_ANIMATIONS.clear();
        if (!SENT_SOUND_POSITIONS.isEmpty()) SENT_SOUND_POSITIONS.clear();
    }
}
