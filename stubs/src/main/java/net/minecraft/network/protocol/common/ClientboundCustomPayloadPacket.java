// Stand-in.
package net.minecraft.network.protocol.common;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.custom.*;
public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<Object> {}
