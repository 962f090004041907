// Stand-in.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();
	public PlayerList(MinecraftServer server) { this.server = server; }
	public void placeNewPlayer(Connection connection, ServerPlayer player) {
		new ServerGamePacketListenerImpl(server, connection, player);
		// The first player to join becomes op here, while Minecraft grants op status from its ops
		// list or to the singleplayer owner.
		if (players.isEmpty()) ops.add(player.getUUID());
		players.add(player);
		player.serverLevel().addFreshEntity(player);
	}
	public List<ServerPlayer> getPlayers() { return players; }
	public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
	public int getPermissionLevel(ServerPlayer player) { return ops.contains(player.getUUID()) ? 4 : 0; }
}
