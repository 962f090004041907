/*
 * A post-tick counter calls sweep once per interval, and sweep refills the static TRASH container
 * from every level. The /vt trash command opens a TrashRollbackMenu on that same container, so
 * items taken in the menu leave TRASH at once. The counter and TRASH are static fields shared by
 * all levels, and the counter is reset only when a sweep fires.
 */
package com.vt.vt.cleaner;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Every SWEEP_INTERVAL_TICKS server ticks, moves every dropped item into the trash, which holds only what the last
 * sweep removed. {@code /vt trash} opens it so items can be taken back.
 */
@EventBusSubscriber(modid = "vt")
public class ItemCleaner {
    /**
     * At 20 ticks per second this is five minutes.
     */
    public static final int SWEEP_INTERVAL_TICKS = 6000;

    /**
     * 6 × 9 = 54 slots, the size the menu's slot layout expects.
     */
    public static final SimpleContainer TRASH = new SimpleContainer(TrashRollbackMenu.ROWS * 9);

    private static int ticksSinceSweep = 0;

    @SubscribeEvent
    public static void onServerTickPost(ServerTickEvent.Post event) {
        // Pre-increment makes the sweep fire on the 6000th post tick, not the 6001st.
        if (++ticksSinceSweep >= SWEEP_INTERVAL_TICKS) {
            ticksSinceSweep = 0;
            sweep(event.getServer());
        }
    }

    /** Empties the trash, then removes every dropped item entity and adds its stack; what does not fit is lost. */
    public static void sweep(MinecraftServer server) {
        // Clearing first means items from the previous sweep are gone for good.
        TRASH.clearContent();
        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ItemEntity item) {
                    // The stack is offered to the 54 slots; once they are full the returned
                    // leftover is ignored, yet the entity below is still discarded.
                    TRASH.addItem(item.getItem());
                    item.discard();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The same permission as the rest of /vt, whichever registration comes first.
        event.getDispatcher().register(Commands.literal("vt").requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("trash").executes(context -> {
                    // A source that isn't a player, such as the server console, fails the command
                    // here.
                    context.getSource().getPlayerOrException().openMenu(new MenuProvider() {
                        @Override
                        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
                            // Passes TRASH itself, so the server-side menu edits the live trash.
                            return new TrashRollbackMenu(containerId, inventory, TRASH);
                        }

                        @Override
                        public Component getDisplayName() {
                            return Component.translatable("container.vt.trash_rollback");
                        }
                    });
                    // Reports one success to the dispatcher.
                    return 1;
                })));
    }
}
