// Stand-in.
package net.minecraft.client.multiplayer;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class ClientLevel extends Level {
	private final ServerLevel server;
	public ClientLevel(ServerLevel server) { super(server); this.server = server; }
	public long getGameTime() { return server.getGameTime(); }
	/**
	 * Spawns no particles here, unlike Minecraft.
	 */
	public void addDestroyBlockEffect(BlockPos pos, BlockState state) {}
}
