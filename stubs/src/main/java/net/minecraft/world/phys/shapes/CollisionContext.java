// Stand-in.
package net.minecraft.world.phys.shapes;
import net.minecraft.world.entity.*;
public interface CollisionContext {
	/**
	 * Ignores the entity; Minecraft builds an entity-based context from it.
	 */
	static CollisionContext of(Entity entity) { return new CollisionContext() {}; }
}
