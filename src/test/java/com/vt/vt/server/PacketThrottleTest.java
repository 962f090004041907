/*
 * Tests the packet throttle and its /vt commands through the server's command dispatcher.
 * console() runs a command at a chosen permission level and collects the feedback text in out.
 * selfBombard() runs test_bombard 20 as the player and returns only the packets the client
 * received from it. The tests compare packet counts with the throttle on and off, and check the
 * toggle, the argument and permission limits, and PacketThrottleManager's per-tick keys.
 */
package com.vt.vt.server;

import static com.vt.vt.Host.*;
import static com.vt.vt.server.PacketThrottleManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.*;
import org.junit.jupiter.api.Test;

class PacketThrottleTest {
	/**
	 * Feedback lines from console sources, in the order they arrive over the whole test.
	 */
	List<String> out = new ArrayList<>();

	int run(String command, CommandSourceStack source) throws CommandSyntaxException {
		return mc.getSingleplayerServer().getCommands().getDispatcher().execute(command, source);
	}

	int console(String command, int permission) throws CommandSyntaxException {
		// A source with no entity at the given permission level, whose messages go to out.
		return run(command, new CommandSourceStack(m -> out.add(m.getString()), mc.getSingleplayerServer(), lv, permission, null));
	}

	List<Packet<?>> selfBombard() throws CommandSyntaxException {
		// Ticking first delivers older packets, so from counts only the bombard's packets. The
		// second tick brings those packets in.
		mc.tick();
		int from = received().size();
		run("vt test_bombard 20", CommandSourceStack.of(sp));
		mc.tick();
		return received().subList(from, received().size());
	}

	static List<Long> count(List<Packet<?>> got) {
		// Counts entity-event, sound and motion packets, in that order.
		return List.of(ClientboundEntityEventPacket.class, ClientboundSoundPacket.class, ClientboundSetEntityMotionPacket.class).stream()
				.map(c -> got.stream().filter(c::isInstance).count()).toList();
	}

	@Test
	void bombardIsThrottledUntilToggled() throws Exception {
		var pig = new LivingEntity(EntityType.PIG, lv);
		lv.addFreshEntity(pig);
		// @e targets the pig and the player, so the command reports 2.
		assertEquals(2, console("vt test_bombard 20 @e", 4));
		assertTrue(out.get(0).contains("2 個"));
		assertEquals(18, pig.getHealth(), 1e-4);
		var got = selfBombard();
		// With the throttle on, 20 rounds reach the player as one packet of each kind.
		assertEquals(List.of(1L, 1L, 1L), count(got));
		var motion = (ClientboundSetEntityMotionPacket) got.get(got.size() - 1);
		var v = sp.getDeltaMovement();
		// The one motion packet left is for the player and carries its current velocity.
		assertEquals(List.of(sp.getId(), v.x, v.y, v.z), List.of(motion.getId(), motion.getXa(), motion.getYa(), motion.getZa()));
		try {
			// Toggling off returns 0, and then 20 entity events and 20 sounds arrive unthrottled.
			// Toggling back on returns 1.
			assertEquals(0, console("vt toggle", 4));
			assertEquals(List.of(20L, 20L), count(selfBombard()).subList(0, 2));
			assertEquals(1, console("vt toggle", 4));
			assertTrue(out.get(1).contains("關閉") && out.get(2).contains("開啟"));
		} finally {
			// ENABLED is static, so it is forced back on even when an assertion fails. Otherwise
			// later tests would run unthrottled.
			ENABLED = true;
		}
	}

	@Test
	void refusesBadCountsAndLowPermission() {
		// Counts of 0 and 1001 fall outside the argument's integer bounds.
		for (var c : List.of("vt test_bombard 0 @e", "vt test_bombard 1001 @e")) assertThrows(CommandSyntaxException.class, () -> console(c, 4));
		// At permission 1 the toggle node's requirement fails, so the dispatcher finds no match
		// and throws.
		assertThrows(CommandSyntaxException.class, () -> console("vt toggle", 1));
	}

	@Test
	void keysSeparateEntitiesAndShareOneBlock() {
		// Clears any keys that earlier tests left for this tick.
		onTickEnd();
		// Animations are keyed per entity, so ids 1 and 2 both pass.
		assertTrue(shouldSendAnimation(1, -1) && shouldSendAnimation(2, -1));
		assertTrue(shouldSendSound(1, .1, .1, .1));
		// (0.9, 0.9, 0.9) lies in the same block as (0.1, 0.1, 0.1), so this sound is dropped.
		// Positions in other blocks pass.
		assertFalse(shouldSendSound(1, .9, .9, .9));
		assertTrue(shouldSendSound(1, 0, 1, 0) && shouldSendSound(1, 0, 0, 31));
		onTickEnd();
		// Once the tick ends, the same sound passes again.
		assertTrue(shouldSendSound(1, .1, .1, .1));
	}
}
