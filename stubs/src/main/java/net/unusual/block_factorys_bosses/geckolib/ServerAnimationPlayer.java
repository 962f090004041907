// Stand-in.
package net.unusual.block_factorys_bosses.geckolib;
import java.util.*;
import net.minecraft.world.entity.*;
import org.joml.*;
/** Stand-in of an outside mod's class (block_factorys_bosses), with the members the compat mixin shadows and calls. */
public class ServerAnimationPlayer {
	private final Entity entity;
	private final Map<String, Vector3f> bones;
	public ServerAnimationPlayer(Entity entity, Map<String, Vector3f> bones) { this.entity = entity; this.bones = bones; }
	public Entity getEntity() { return entity; }
	public Vector3f getBone(String name) { return bones.get(name); }
	public Vector3f getBoneWorldPosition(String name) {
		Vector3f offset = getBone(name);
		if (offset == null) throw new IllegalArgumentException("No bone named " + name);
		return new Vector3f((float) entity.getX(), (float) entity.getY(), (float) entity.getZ()).add(offset);
	}
}
