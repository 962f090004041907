/*
 * Holds the count-prefixed position encoding that PacketChainFeedback also uses.
 */
package com.vt.vt.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: the shape selected for the requested block, in order. */
public record PacketSyncShape(List<BlockPos> blocks) implements CustomPacketPayload {
    public static final Type<PacketSyncShape> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("vt", "sync_shape"));
    public static final StreamCodec<FriendlyByteBuf, PacketSyncShape> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> writePositions(buf, p.blocks), buf -> new PacketSyncShape(readPositions(buf)));

    static FriendlyByteBuf writePositions(FriendlyByteBuf buf, List<BlockPos> positions) {
        // Example: three positions are written as a varint 3 and then three packed longs.
        buf.writeVarInt(positions.size());
        positions.forEach(buf::writeBlockPos);
        return buf;
    }

    static List<BlockPos> readPositions(FriendlyByteBuf buf) {
        List<BlockPos> positions = new ArrayList<>();
        // A count of zero or less reads nothing and yields an empty list.
        for (int i = buf.readVarInt(); i > 0; i--) positions.add(buf.readBlockPos());
        return positions;
    }

    @Override
    public Type<PacketSyncShape> type() {
        return TYPE;
    }
}
