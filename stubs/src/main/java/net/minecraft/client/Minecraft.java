// Stand-in.
package net.minecraft.client;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.core.*;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.phys.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
/** The client and the host: boot() loads the mod, starts the server, joins a player; tick() runs client, packets, server. */
public class Minecraft {
	private static Minecraft instance;
	public final LocalPlayer player;
	public final ClientLevel level;
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	public final Options options = new Options();
	public HitResult hitResult;
	public Screen screen;
	private final MinecraftServer server;
	private final Connection connection;
	private final Queue<Consumer<ServerPlayer>> toServer = new ArrayDeque<>();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private int handled;
	private Minecraft(MinecraftServer server, Connection connection, ServerPlayer serverPlayer) {
		this.server = server;
		this.connection = connection;
		level = new ClientLevel(server.overworld());
		player = new LocalPlayer(level, serverPlayer);
	}
	public static Minecraft getInstance() { return instance; }
	public static synchronized Minecraft boot() throws Exception {
		if (instance == null) {
			ModLoader.load();
			MinecraftServer server = new MinecraftServer();
			Connection connection = new Connection();
			instance = new Minecraft(server, connection, server.joinPlayer(connection));
		}
		return instance;
	}
	public MinecraftServer getSingleplayerServer() { return server; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	/**
	 * Only stores the screen, while Minecraft's setScreen also removes the old screen and
	 * initialises the new one.
	 */
	public void setScreen(Screen screen) { this.screen = screen; }
	public void sendToServer(Consumer<ServerPlayer> packet) { toServer.add(packet); }
	public void tick() {
		while (handled < connection.received.size()) handlePacket(connection.received.get(handled++));
		hitResult = pick();
		if (screen == null && options.keyAttack.isDown() && hitResult instanceof BlockHitResult hit) gameMode.continueDestroyBlock(hit.getBlockPos(), hit.getDirection());
		else gameMode.stopDestroyBlock();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Camera(player.getEyePosition())));
		if (screen != null) screen.render(new GuiGraphics(), 0, 0, 0);
		ServerPlayer sp = server.getPlayerList().getPlayer(player.getUUID());
		sp.setPos(player.getX(), player.getY(), player.getZ());
		sp.setXRot(player.getXRot());
		sp.setYRot(player.getYRot());
		while (!toServer.isEmpty()) toServer.poll().accept(sp);
		// The server ticks here on the client's call, after the client's queued actions, whereas
		// Minecraft's integrated server runs on its own thread.
		server.tickServer();
	}
	public void scroll(double delta) {
		if (NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)).isCanceled() || screen != null) return;
		Inventory inv = player.getInventory();
		inv.selected = Math.floorMod(inv.selected - (int) Math.signum(delta), 9);
	}
	private void handlePacket(Packet<?> packet) {
		if (packet instanceof ClientboundCustomPayloadPacket p) PayloadRegistrar.deliver(p.payload(), player, false);
	}
	/**
	 * Steps 0.01 blocks along the look ray up to 4.5 blocks and stops at the first non-air block,
	 * as if every block were a full cube. Minecraft clips the ray against block shapes.
	 */
	private HitResult pick() {
		Vec3 eye = player.getEyePosition();
		BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
		for (double d = 0; d <= 4.5; d += 0.01) {
			Vec3 at = eye.add(player.getLookAngle().scale(d));
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			if (!pos.equals(last) && !level.getBlockState(pos).isAir()) {
				return new BlockHitResult(at, Direction.getNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ()), pos, false);
			}
			last = pos;
		}
		return null;
	}
}
