// Stand-in.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl connection;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private final MinecraftServer server;
	private int containerCounter;
	public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }
	public MinecraftServer getServer() { return server; }
	public ServerLevel serverLevel() { return (ServerLevel) level; }
	public boolean hasDisconnected() { return connection == null; }
	public void sendSystemMessage(Component message) { connection.send(new ClientboundSystemChatPacket(message, false)); }
	/** Opens the menu here and, through the client's own menu and screen, there; the client's menu gets the items. */
	public OptionalInt openMenu(MenuProvider provider) {
		// The counter grows without bound here, while Minecraft cycles it from 1 to 100 and closes
		// any open menu first.
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		MenuScreens.create(containerMenu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName());
		sendContents();
		return OptionalInt.of(containerCounter);
	}
	public void sendContents() {
		for (Slot s : containerMenu.slots) {
			if (!(s.container instanceof Inventory)) Minecraft.getInstance().player.containerMenu.getSlot(s.index).set(s.getItem().copy());
		}
	}
}
