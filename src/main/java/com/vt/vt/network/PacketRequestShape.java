/*
 * Each field is written in record order and read back in the same order.
 */
package com.vt.vt.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client to server: the block looked at, the face index and the grid direction into it. */
public record PacketRequestShape(BlockPos pos, int faceIndex, byte dx, byte dy, byte dz) implements CustomPacketPayload {
    public static final Type<PacketRequestShape> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("vt", "request_shape"));
    public static final StreamCodec<FriendlyByteBuf, PacketRequestShape> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeBlockPos(p.pos).writeVarInt(p.faceIndex).writeByte(p.dx).writeByte(p.dy).writeByte(p.dz),
            buf -> new PacketRequestShape(buf.readBlockPos(), buf.readVarInt(), buf.readByte(), buf.readByte(), buf.readByte()));

    @Override
    public Type<PacketRequestShape> type() {
        return TYPE;
    }
}
