/*
 * Hooks the client into the mod event bus so that the trash rollback menu type opens a
 * TrashRollbackScreen built from the menu, player inventory and title.
 */
package com.vt.vt.client;

import com.vt.vt.VTMod;
import com.vt.vt.cleaner.TrashRollbackMenu;
import com.vt.vt.client.cleaner.TrashRollbackScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class VTClientMod {

    /**
     * Needs the mod bus, because RegisterMenuScreensEvent is posted there and not on the game bus.
     */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(VTClientMod::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
            VTMod.TRASH_ROLLBACK_MENU.get(),
            (TrashRollbackMenu menu, Inventory inventory, Component title) ->
                new TrashRollbackScreen(menu, inventory, title)
        );
    }

}
