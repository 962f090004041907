// Stand-in.
package net.minecraft.client.player;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level);
		uuid = serverPlayer.getUUID();
		// Shares the server player's inventory and abilities objects, while Minecraft's client
		// player has its own.
		inventory = serverPlayer.getInventory();
		abilities = serverPlayer.getAbilities();
	}
}
