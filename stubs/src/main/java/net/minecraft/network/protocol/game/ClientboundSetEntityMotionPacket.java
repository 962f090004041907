// Stand-in.
package net.minecraft.network.protocol.game;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.phys.Vec3;
/**
 * Keeps exact motion here, while Minecraft clamps and quantises it.
 */
public record ClientboundSetEntityMotionPacket(int getId, Vec3 motion) implements Packet<Object> {
	public double getXa() { return motion.x; }
	public double getYa() { return motion.y; }
	public double getZa() { return motion.z; }
}
