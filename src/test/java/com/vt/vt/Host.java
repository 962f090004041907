/*
 * Test host: the static initializer boots once when the class loads and keeps the first server
 * player and its level for the helpers. A boot failure thrown from the initializer surfaces as
 * ExceptionInInitializerError, and later uses of the class then fail.
 */
package com.vt.vt;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

/** The host, booted once per test JVM. */
public class Host {
	public static Minecraft mc;
	public static ServerPlayer sp;
	public static ServerLevel lv;

	static {
		try {
			mc = Minecraft.boot();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Needs a singleplayer server with at least one player; get(0) throws otherwise.
		sp = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
		lv = sp.serverLevel();
	}

	public static void tick(int n) {
		while (n-- > 0) mc.tick();
	}

	public static BlockPos[] set(Block block, BlockPos... positions) {
		for (BlockPos p : positions) lv.setBlock(p, block.defaultBlockState(), 3);
		return positions;
	}

	/**
	 * Returns whatever list the connection holds in its received field.
	 */
	public static List<Packet<?>> received() {
		return sp.connection.getConnection().received;
	}

	public static Object field(Object owner, String name) {
		try {
			// A Class owner means a static field of that class; otherwise an instance field of the
			// owner's runtime class. Either way only fields declared on that exact class are
			// found, not inherited ones.
			var f = (owner instanceof Class<?> c ? c : owner.getClass()).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
