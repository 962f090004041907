// Stand-in.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class Entity {
	private static int counter;
	private final int id = ++counter;
	protected UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	protected Level level;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float xRot, yRot;
	private boolean removed;
	public boolean hasImpulse;
	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public float getXRot() { return xRot; }
	public float getYRot() { return yRot; }
	public void setXRot(float pitch) { xRot = pitch; }
	public void setYRot(float yaw) { yRot = yaw; }
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
	/**
	 * Always 0 here, whereas real entities take their eye height from their dimensions.
	 */
	public float getEyeHeight() { return 0; }
	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
	/**
	 * Does nothing here, whereas Minecraft's Entity.tick runs baseTick.
	 */
	public void tick() {}
	public void discard() { removed = true; }
	public boolean isRemoved() { return removed; }
}
