// Stand-in.
package net.minecraft.core;
public record BlockPos(int getX, int getY, int getZ) {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX + dx, getY + dy, getZ + dz); }
	public BlockPos offset(BlockPos o) { return offset(o.getX, o.getY, o.getZ); }
	public BlockPos subtract(BlockPos o) { return offset(-o.getX, -o.getY, -o.getZ); }
	public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
	public BlockPos above() { return offset(0, 1, 0); }
	public BlockPos below() { return offset(0, -1, 0); }
	public BlockPos immutable() { return this; }
}
