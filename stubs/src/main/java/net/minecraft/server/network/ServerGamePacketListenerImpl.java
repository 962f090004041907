// Stand-in.
package net.minecraft.server.network;
import net.minecraft.network.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl {
	public ServerPlayer player;
	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
		super(server, connection);
		this.player = player;
		player.connection = this;
	}
}
