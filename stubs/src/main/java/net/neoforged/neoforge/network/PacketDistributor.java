// Stand-in.
package net.neoforged.neoforge.network;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.network.registration.*;
public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft mc = Minecraft.getInstance();
		mc.sendToServer(player -> PayloadRegistrar.deliver(payload, player, true));
	}
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { player.connection.send(new ClientboundCustomPayloadPacket(payload)); }
	/**
	 * Sends to every player in the level; the chunk is ignored, unlike NeoForge.
	 */
	public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunk, CustomPacketPayload payload) {
		for (ServerPlayer p : level.players()) sendToPlayer(p, payload);
	}
}
