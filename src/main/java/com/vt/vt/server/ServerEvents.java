/*
 * ItemCleaner also subscribes to ServerTickEvent.Post, and nothing here fixes the order between
 * the two.
 */
package com.vt.vt.server;

import com.vt.vt.test.TestBombardCommand;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Registers the /vt commands and ends each server tick for the packet throttle. */
@EventBusSubscriber(modid = "vt")
public class ServerEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        TestBombardCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerTickPost(ServerTickEvent.Post event) {
        // The motion flush runs before the throttle's tick-end step.
        MotionBatchManager.flushMotions();
        PacketThrottleManager.onTickEnd();
    }
}
