/*
 * Checks that the timed item sweep moves dropped items into the TRASH container, and that /vt
 * trash lets the player take them back. Two stacks dropped at the origin are gone after one
 * SWEEP_INTERVAL_TICKS. The command then opens a TrashRollbackScreen listing them in drop order,
 * and shift-clicking the coal moves it to the player and empties its trash slot.
 */
package com.vt.vt.cleaner;

import static com.vt.vt.Host.*;
import static com.vt.vt.cleaner.ItemCleaner.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vt.vt.client.cleaner.TrashRollbackScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TrashRollbackTest {
	@Test
	void sweptItemsCanBeTakenBack() {
		lv.addFreshEntity(new ItemEntity(lv, 0, 0, 0, new ItemStack(COAL, 5)));
		lv.addFreshEntity(new ItemEntity(lv, 0, 0, 0, new ItemStack(DIRT, 3)));
		tick(SWEEP_INTERVAL_TICKS);
		for (var e : lv.getAllEntities()) assertFalse(e instanceof ItemEntity);
		mc.getSingleplayerServer().getCommands().performPrefixedCommand(CommandSourceStack.of(sp), "vt trash");
		// The tick delivers the server's menu-open packet, so mc.screen is set only after it.
		mc.tick();
		var menu = assertInstanceOf(TrashRollbackScreen.class, mc.screen).getMenu();
		assertEquals(5, menu.getSlot(0).getItem().getCount());
		assertEquals(DIRT, menu.getSlot(1).getItem().getItem());
		// Shift-click on slot 0; the following tick passes the click to the server.
		mc.gameMode.handleInventoryMouseClick(menu.containerId, 0, 0, ClickType.QUICK_MOVE, mc.player);
		mc.tick();
		assertEquals(COAL, sp.getInventory().getItem(8).getItem());
		assertTrue(TRASH.getItem(0).isEmpty());
		// A sweep of an empty level leaves the trash empty.
		tick(SWEEP_INTERVAL_TICKS);
		// This shows the dirt still in slot 1 doesn't outlive the next sweep either.
		assertTrue(TRASH.isEmpty());
	}
}
