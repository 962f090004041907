// Stand-in.
package net.minecraft.world.entity;
public final class EntityType<T extends Entity> {
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>("item");
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb");
	public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>("player");
	/**
	 * Typed LivingEntity here, whereas Minecraft's PIG is EntityType<Pig>.
	 */
	public static final EntityType<LivingEntity> PIG = new EntityType<>("pig");
	private final String id;
	private EntityType(String id) { this.id = id; }
	public String toString() { return id; }
}
