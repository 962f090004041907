/*
 * Encodes the origin, then the count-prefixed positions through PacketSyncShape's helpers, then
 * the state id as a varint.
 */
package com.vt.vt.network;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server to client: the blocks a chain broke besides the start; stateId is the first broken block's state. */
public record PacketChainFeedback(BlockPos origin, List<BlockPos> brokenBlocks, int stateId) implements CustomPacketPayload {
    public static final Type<PacketChainFeedback> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("vt", "chain_feedback"));
    public static final StreamCodec<FriendlyByteBuf, PacketChainFeedback> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> PacketSyncShape.writePositions(buf.writeBlockPos(p.origin), p.brokenBlocks).writeVarInt(p.stateId),
            buf -> new PacketChainFeedback(buf.readBlockPos(), PacketSyncShape.readPositions(buf), buf.readVarInt()));

    @Override
    public Type<PacketChainFeedback> type() {
        return TYPE;
    }
}
