// Stand-in.
package net.minecraft.network.protocol.game;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;
public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<Object> {}
