// Stand-in.
package net.minecraft.world.entity;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class ExperienceOrb extends Entity {
	private final int value;
	public ExperienceOrb(Level level, double x, double y, double z, int value) { super(EntityType.EXPERIENCE_ORB, level); setPos(x, y, z); this.value = value; }
	public int getValue() { return value; }
	/**
	 * Spawns one orb for the whole amount, whereas Minecraft splits the amount into several orbs
	 * and merges them.
	 */
	public static void award(ServerLevel level, Vec3 pos, int amount) { level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount)); }
}
