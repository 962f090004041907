// Stand-in.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private long gameTime;
	public ServerLevel(MinecraftServer server) { super(false, new HashMap<>(), new ArrayList<>()); this.server = server; }
	public MinecraftServer getServer() { return server; }
	public List<ServerPlayer> players() { return players; }
	public long getGameTime() { return gameTime; }
	public boolean addFreshEntity(Entity entity) {
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
		entities.add(entity);
		if (entity instanceof ServerPlayer p) players.add(p);
		return true;
	}
	public Iterable<Entity> getAllEntities() { entities.removeIf(Entity::isRemoved); return new ArrayList<>(entities); }
	public void broadcastEntityEvent(Entity entity, byte event) {
		// Reaches every player here, while Minecraft reaches only players tracking the entity.
		for (ServerPlayer p : players) p.connection.send(new ClientboundEntityEventPacket(entity, event));
	}
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Sends to every other player whatever the distance, while Minecraft sends only to those
		// within hearing range.
		for (ServerPlayer p : players) if (p != except) p.connection.send(new ClientboundSoundPacket(Holder.direct(sound), x, y, z));
	}
	public void tick() {
		gameTime++;
		for (Entity e : getAllEntities()) e.tick();
	}
}
