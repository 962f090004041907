// Stand-in.
package net.neoforged.fml;
import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
public record ModContainer(String modId, IEventBus getEventBus, Map<ModConfig.Type, ModConfigSpec> configs) {
	/**
	 * Only stores the spec by type; NeoForge builds a ModConfig with a file and tracks it.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}
