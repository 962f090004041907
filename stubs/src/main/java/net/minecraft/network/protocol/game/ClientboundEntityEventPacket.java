// Stand-in.
package net.minecraft.network.protocol.game;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
public record ClientboundEntityEventPacket(int entityId, byte getEventId) implements Packet<Object> {
	public ClientboundEntityEventPacket(Entity entity, byte eventId) { this(entity.getId(), eventId); }
	public Entity getEntity(Level level) { return level.getEntity(entityId); }
}
