// Stand-in.
package net.minecraft.server;
import net.minecraft.commands.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.server.players.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.tick.*;
public class MinecraftServer {
	private final Commands commands = new Commands();
	private final PlayerList playerList = new PlayerList(this);
	private final ServerLevel overworld = new ServerLevel(this);
	public MinecraftServer() { NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher())); }
	public Commands getCommands() { return commands; }
	public PlayerList getPlayerList() { return playerList; }
	public ServerLevel overworld() { return overworld; }
	public Iterable<ServerLevel> getAllLevels() { return java.util.List.of(overworld); }
	public ServerPlayer joinPlayer(Connection connection) {
		ServerPlayer player = new ServerPlayer(this, overworld);
		new ServerConfigurationPacketListenerImpl(this, connection, player).startConfiguration();
		return player;
	}
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(c -> System.out.println(c.getString()), this, overworld, 4, null);
	}
	public void tickServer() {
		overworld.tick();
		for (ServerPlayer p : playerList.getPlayers()) {
			if (p.hasImpulse) {
				p.hasImpulse = false;
				p.connection.send(new ClientboundSetEntityMotionPacket(p.getId(), p.getDeltaMovement()));
			}
		}
		// Only Post is fired here, while NeoForge also fires ServerTickEvent.Pre before the tick.
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
