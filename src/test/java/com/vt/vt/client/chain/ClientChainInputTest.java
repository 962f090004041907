/*
 * Checks the client chain input handler against the state it syncs to the server. key() holds or
 * releases a key for one tick and reads sp's mode from NetworkHandler.SERVER_STATES, so every step
 * checks the round trip. Covers the toggle, single-key and hold schemes from ConfigClient;
 * scrolling through shapes instead of the hotbar; the preview set and slowed digging; the feedback
 * packet that clears the locked mining position; and LookUtil's grid directions.
 */
package com.vt.vt.client.chain;

import static com.vt.vt.Host.*;
import static com.vt.vt.chain.ChainMode.*;
import static com.vt.vt.client.chain.ClientChainInputHandler.*;
import static com.vt.vt.config.ConfigClient.*;
import static com.vt.vt.util.LookUtil.*;
import static com.vt.vt.util.LookUtil.LookType.*;
import static net.minecraft.world.level.block.Blocks.COAL_ORE;
import static org.junit.jupiter.api.Assertions.*;

import com.vt.vt.chain.ChainMode;
import com.vt.vt.network.*;
import java.util.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ClientChainInputTest {
	/** The key goes down or up for a tick; then the server holds mode, or no active state for null. */
	static void key(KeyMapping k, boolean down, ChainMode mode) {
		k.setDown(down);
		mc.tick();
		var s = NetworkHandler.SERVER_STATES.get(sp.getUUID());
		assertEquals(mode, s.isActive() ? s.mode() : null);
	}

	static void press(KeyMapping k, ChainMode mode) {
		key(k, true, mode);
		// In toggle mode the mode set on press must survive the release.
		key(k, false, mode);
	}

	static Object lock() {
		// Reads the handler's private lockedMiningPos through the host's field helper.
		return field(ClientChainInputHandler.class, "lockedMiningPos");
	}

	@Test
	void keySchemes() {
		// Default scheme: each key toggles its own category. KEY_2 turns MINE_FREE on and off
		// again, and KEY_1 does the same with PLACE_FILL.
		press(KEY_2, MINE_FREE);
		press(KEY_2, null);
		press(KEY_1, PLACE_FILL);
		press(KEY_1, null);
		SINGLE_KEY_MODE.set(true);
		// Single-key mode: KEY_1 turns PLACE_FILL on, KEY_2 then switches to MINE_FREE, and KEY_1
		// turns everything off.
		press(KEY_1, PLACE_FILL);
		press(KEY_2, MINE_FREE);
		press(KEY_1, null);
		SINGLE_KEY_MODE.set(false);
		HOLD_TO_ACTIVATE.set(true);
		// Hold mode: the chain is on only while KEY_1 is down.
		key(KEY_1, true, PLACE_FILL);
		key(KEY_1, false, null);
		HOLD_TO_ACTIVATE.set(false);
	}

	@Test
	void scrollingPicksTheShapeAndWraps() {
		var inv = sp.getInventory();
		int slot = inv.selected;
		press(KEY_2, MINE_FREE);
		for (var m : List.of(MINE_LINE, MINE_FREE, MINE_DOWN)) {
			// From MINE_FREE, -1 wraps back to MINE_LINE, and +1 then steps through MINE_FREE to
			// MINE_DOWN. Releasing the unpressed KEY_1 only runs a tick, so the server state can
			// be read.
			mc.scroll(m == MINE_LINE ? -1 : 1);
			key(KEY_1, false, m);
		}
		// The handler cancels the scroll event while the chain is on, so the hotbar slot never
		// moved.
		assertEquals(slot, inv.selected);
		press(KEY_2, null);
		// shapeIndex is static, so it is reset to start later tests from the first shape. With the
		// chain off, scrolling moves the hotbar again.
		shapeIndex = 0;
		mc.scroll(1);
		assertNotEquals(slot, inv.selected);
		inv.selected = slot;
	}

	@Test
	void previewSlowedDigAndFeedback() {
		var o = new BlockPos(0, 60, 0);
		var vein = Set.of(set(COAL_ORE, o, o.offset(1, 0, 0), o.offset(2, 0, 0)));
		mc.player.setPos(.5, 62, .5);
		mc.player.setXRot(90);
		sp.getInventory().setItem(0, new ItemStack(Items.IRON_PICKAXE));
		// Progress per tick for the ore alone, the baseline for the slowed dig.
		float alone = COAL_ORE.defaultBlockState().getDestroyProgress(mc.player, mc.level, o);
		HOLD_TO_ACTIVATE.set(true);
		key(KEY_2, true, MINE_FREE);
		// One more tick lets the client compute the preview set.
		mc.tick();
		assertEquals(vein, ClientVisuals.cachedBlocks);
		mc.options.keyAttack.setDown(true);
		tick(2);
		// hardness 3 / (3 * (1 + 0.5 * 2))
		assertEquals(alone / 2, (float) field(mc.gameMode, "destroyProgress"), 1e-6);
		// Releasing the hold key mid-dig keeps MINE_FREE and locks the mining position at o.
		key(KEY_2, false, MINE_FREE);
		assertEquals(o, lock());
		Object[] seen = {o};
		// Minecraft.tick handles packets before posting this event, and HIGHEST runs ahead of the
		// other listeners. So seen holds the lock as it stands just after the feedback packet is
		// handled.
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, ClientTickEvent.Post.class, e -> seen[0] = lock());
		PacketDistributor.sendToPlayer(sp, new PacketChainFeedback(o, List.of(), 0));
		mc.tick();
		// Null shows that the feedback packet itself cleared the lock.
		assertNull(seen[0]);
		// Attack stays held, so within 30 ticks the whole three-ore vein breaks.
		tick(30);
		assertTrue(vein.stream().allMatch(x -> lv.getBlockState(x).isAir()));
		// With the vein gone and KEY_2 up, the chain is off.
		key(KEY_1, false, null);
		mc.options.keyAttack.setDown(false);
		HOLD_TO_ACTIVATE.set(false);
	}

	@Test
	void gridDirections() {
		// DIR_6 keeps only the largest component, -0.8 on y. DIR_26 keeps both x and y of (0.7,
		// -0.7, 0.1) and drops z, and it snaps (0.2, 0.1, 1) to +z.
		assertEquals("(0.0, -1.0, 0.0)(1.0, -1.0, 0.0)(0.0, 0.0, 1.0)", getGridDirection(new Vec3(.3, -.8, .5), DIR_6) + ""
				+ getGridDirection(new Vec3(.7, -.7, .1), DIR_26) + getGridDirection(new Vec3(.2, .1, 1), DIR_26));
		// The -0.9 on x dominates, giving WEST.
		assertEquals(Direction.WEST, toDirection(new Vec3(-.9, .2, .3)));
	}
}
