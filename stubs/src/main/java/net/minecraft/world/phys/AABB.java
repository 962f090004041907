// Stand-in.
package net.minecraft.world.phys;
import net.minecraft.core.BlockPos;
/**
 * The record keeps corners as given; Minecraft's AABB sorts each pair so min never exceeds max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
	public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
}
