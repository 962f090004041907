// Stand-in.
package net.minecraft.util;
public class Mth {
	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
}
