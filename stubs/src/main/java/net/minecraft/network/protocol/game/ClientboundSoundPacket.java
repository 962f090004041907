// Stand-in.
package net.minecraft.network.protocol.game;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
/**
 * Carries no source, volume or pitch, unlike Minecraft's.
 */
public record ClientboundSoundPacket(Holder<SoundEvent> getSound, double getX, double getY, double getZ) implements Packet<Object> {}
