// Stand-in.
package net.minecraft.world.phys;
public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;
	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public static Vec3 atLowerCornerOf(net.minecraft.core.BlockPos p) { return new Vec3(p.getX(), p.getY(), p.getZ()); }
	public static Vec3 atCenterOf(net.minecraft.core.BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
	public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
	public double distanceToSqr(Vec3 v) { double dx = x - v.x, dy = y - v.y, dz = z - v.z; return dx * dx + dy * dy + dz * dz; }
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
