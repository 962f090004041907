/*
 * A menu holding 54 trash slots, then the 27 main-inventory slots, then the 9 hotbar slots. Menu
 * slot indexes are therefore 0-53 trash, 54-80 main inventory and 81-89 hotbar. quickMoveStack
 * relies on that split at TRASH_SLOTS. The pixel coordinates match the chest background drawn by
 * TrashRollbackScreen, so changing ROWS affects both classes.
 */
package com.vt.vt.cleaner;

import com.vt.vt.VTMod;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A 6x9 view of the trash above the player's inventory, laid out like a large chest. */
public class TrashRollbackMenu extends AbstractContainerMenu {
    public static final int ROWS = 6;
    private static final int TRASH_SLOTS = ROWS * 9;

    /** The client's menu: its own container, filled with the server's items. */
    public TrashRollbackMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(TRASH_SLOTS));
    }

    public TrashRollbackMenu(int containerId, Inventory inventory, Container trash) {
        // Needs the deferred menu type to be registered already.
        super(VTMod.TRASH_ROLLBACK_MENU.get(), containerId);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // Example: row 5, col 8 is container index 53 at (152, 108).
                addSlot(new Slot(trash, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        // 18 + 108 + 13 = 139, leaving a 13-pixel gap under the trash rows.
        int inventoryY = 18 + ROWS * 18 + 13;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indexes 9-35 are the main grid; 0-8 are the hotbar.
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, inventoryY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 58 pixels below the grid top, at y = 197.
            addSlot(new Slot(inventory, col, 8 + col * 18, inventoryY + 58));
        }
    }

    /** A trash stack goes to the inventory (hotbar end first); an inventory stack goes to the trash. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Ranges exclude the end. Reverse order makes a trash stack fill the last slot first,
        // which is the hotbar's end.
        boolean moved = index < TRASH_SLOTS
                ? moveItemStackTo(stack, TRASH_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, TRASH_SLOTS, false);
        // Returning EMPTY ends the caller's repeated shift-click moves.
        if (!moved) return ItemStack.EMPTY;
        // moveItemStackTo shrinks the stack in place, so a partial move leaves the remainder in
        // the slot.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
