/*
 * Turns a look vector into a grid step whose components are -1, 0 or 1, and turns a look into one
 * of six directions.
 */
package com.vt.vt.util;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class LookUtil {
    public enum LookType { DIR_6, DIR_26 }

    /**
     * In DIR_26 a component of the normalized look counts when it is at least sin(22.5°), so a look within 22.5° of
     * an axis gives that axis and a look between two axes gives their diagonal.
     */
    private static final double DIAGONAL_THRESHOLD = Math.sin(Math.toRadians(22.5));

    /** Components are -1, 0 or 1; DIR_6 keeps the dominant axis only. */
    public static Vec3 getGridDirection(Vec3 look, LookType type) {
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        if (type == LookType.DIR_6) {
            // On ties x beats y and y beats z; a zero look ends in this branch and gives (0,0,0).
            if (ax >= ay && ax >= az) return new Vec3(Math.signum(look.x), 0, 0);
            if (ay >= az) return new Vec3(0, Math.signum(look.y), 0);
            return new Vec3(0, 0, Math.signum(look.z));
        }
        // Snapping needs normalized components so the threshold compares like with like.
        double length = Math.sqrt(ax * ax + ay * ay + az * az);
        if (length == 0) return Vec3.ZERO;
        // Threshold ≈ 0.383. Example: (1, 1, 0) normalizes to (0.707, 0.707, 0) and snaps to (1,
        // 1, 0). (1, 0.3, 0) gives a y of 0.287 and snaps to (1, 0, 0).
        return new Vec3(snap(look.x / length), snap(look.y / length), snap(look.z / length));
    }

    private static double snap(double component) {
        return Math.abs(component) >= DIAGONAL_THRESHOLD ? Math.signum(component) : 0;
    }

    public static Direction toDirection(Vec3 look) {
        return Direction.getNearest(look.x, look.y, look.z);
    }
}
