// Stand-in.
package net.minecraft.server.network;
import javax.annotation.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.*;
import net.minecraft.server.*;
public abstract class ServerCommonPacketListenerImpl {
	protected final MinecraftServer server;
	protected final Connection connection;
	public ServerCommonPacketListenerImpl(MinecraftServer server, Connection connection) { this.server = server; this.connection = connection; }
	public Connection getConnection() { return connection; }
	public void send(Packet<?> packet) { send(packet, null); }
	/**
	 * The listener is ignored here, while Minecraft notifies it when the send succeeds or fails.
	 */
	public void send(Packet<?> packet, @Nullable PacketSendListener listener) { connection.send(packet); }
}
