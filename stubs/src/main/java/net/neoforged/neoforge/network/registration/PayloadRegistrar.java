// Stand-in.
package net.neoforged.neoforge.network.registration;
import java.util.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
public class PayloadRegistrar {
	private record Entry<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
	private static final Map<Object, Entry<?>> ENTRIES = new HashMap<>();
	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// A repeat registration for the same type and direction replaces the earlier one; NeoForge
		// rejects duplicates.
		ENTRIES.put(List.of(type, true), new Entry<>(codec, handler));
		return this;
	}
	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		ENTRIES.put(List.of(type, false), new Entry<>(codec, handler));
		return this;
	}
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void deliver(T payload, Player receiver, boolean toServer) {
		Entry<T> entry = (Entry<T>) ENTRIES.get(List.of(payload.type(), toServer));
		if (entry == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for that direction");
		FriendlyByteBuf buf = new FriendlyByteBuf();
		entry.codec().encode(buf, payload);
		// The payload is round-tripped through its codec and handled at once on the calling
		// thread, with no connection.
		entry.handler().handle(entry.codec().decode(buf), () -> receiver);
	}
}
