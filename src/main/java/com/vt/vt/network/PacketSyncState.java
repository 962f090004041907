/*
 * Fields go on the wire in record order: boolean, varint, boolean, varint.
 */
package com.vt.vt.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client to server: whether chaining is on, the mode's ordinal and the client's settings. */
public record PacketSyncState(boolean active, int modeOrdinal, boolean preventToolBreak, int clientMaxCount) implements CustomPacketPayload {
    public static final Type<PacketSyncState> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("vt", "sync_state"));
    public static final StreamCodec<FriendlyByteBuf, PacketSyncState> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeBoolean(p.active).writeVarInt(p.modeOrdinal).writeBoolean(p.preventToolBreak).writeVarInt(p.clientMaxCount),
            buf -> new PacketSyncState(buf.readBoolean(), buf.readVarInt(), buf.readBoolean(), buf.readVarInt()));

    @Override
    public Type<PacketSyncState> type() {
        return TYPE;
    }
}
