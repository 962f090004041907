/*
 * Entry point of the mod: the constructor puts the menu register on the mod event bus, registers
 * the common and client config specs and subscribes the network payload registration. Only on the
 * physical client does it also pass the bus on to client setup. The trash menu type is built
 * lazily by the deferred register, so TRASH_ROLLBACK_MENU.get() works only after registration has
 * run.
 */
package com.vt.vt;

import com.vt.vt.cleaner.TrashRollbackMenu;
import com.vt.vt.client.VTClientMod;
import com.vt.vt.config.ConfigClient;
import com.vt.vt.config.ConfigCommon;
import com.vt.vt.network.NetworkHandler;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(VTMod.MODID)
public class VTMod {
    public static final String MODID = "vt";

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, MODID);

    /**
     * TrashRollbackMenu::new resolves to the two-argument constructor, so a menu opened from a
     * server packet gets its own empty container.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TrashRollbackMenu>> TRASH_ROLLBACK_MENU =
            MENUS.register("trash_rollback", () -> new MenuType<>(TrashRollbackMenu::new, FeatureFlags.VANILLA_SET));

    public VTMod(IEventBus modEventBus, ModContainer modContainer) {
        // Without this the deferred holder is never filled, and the TrashRollbackMenu constructor
        // fails on get().
        MENUS.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigCommon.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ConfigClient.SPEC);
        modEventBus.addListener(NetworkHandler::register);
        // Keeps VTClientMod.init off a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            VTClientMod.init(modEventBus);
        }
    }
}
