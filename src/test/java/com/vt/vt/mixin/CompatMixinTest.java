/*
 * Checks the mod's compatibility mixins and VTMixinPlugin, which decides whether each one applies.
 * One test registers four configuration tasks during a player join and expects the two attachment
 * tasks to be skipped. Another expects ServerAnimationPlayer to fall back to the entity position
 * for unknown bones. The last edits FML's loading mod list and asks the plugin about each case.
 */
package com.vt.vt.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.vt.vt.Host;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.world.entity.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.unusual.block_factorys_bosses.geckolib.ServerAnimationPlayer;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class CompatMixinTest {
	/**
	 * Records its type id when started, so started lists the tasks that ran, in order.
	 */
	record Task(List<String> started, Type type) implements ConfigurationTask {
		public void start(Consumer sender) {
			started.add(type.id());
		}
	}

	@Test
	void attachmentTasksAreSkipped() {
		var started = new ArrayList<String>();
		Host.tick(1);
		// Container 0 is vt. The listener registers the four tasks when the configuration-tasks
		// event fires.
		ModLoader.getContainers().get(0).getEventBus().addListener(RegisterConfigurationTasksEvent.class, e -> {
			for (var id : List.of("a:one", "fabric:attachment_sync", "c:accepted_attachments", "b:two")) e.register(new Task(started, new ConfigurationTask.Type(id)));
		});
		// Joining a player on a new server fires that event and starts the tasks.
		new MinecraftServer().joinPlayer(new Connection());
		// Both attachment tasks are skipped, while the other two keep their order.
		assertEquals(List.of("a:one", "b:two"), started);
	}

	@Test
	void missingBoneFallsBackToTheEntity() {
		var e = new Entity(EntityType.PIG, null);
		e.setPos(1, 2, 3);
		var p = new ServerAnimationPlayer(e, Map.of("head", new Vector3f(0, 1, 0)));
		// Neither the empty name nor tail is in the bone map, so both give the entity position (1,
		// 2, 3). head adds its (0, 1, 0), giving (1, 3, 3).
		for (var b : List.of("", "tail")) assertEquals(new Vector3f(1, 2, 3), p.getBoneWorldPosition(b));
		assertEquals(new Vector3f(1, 3, 3), p.getBoneWorldPosition("head"));
	}

	/**
	 * FML's live loading list. Every applies() call edits it, and the edits remain for later
	 * calls.
	 */
	List<ModInfo> mods = FMLLoader.getLoadingModList().getMods();

	/**
	 * Replaces id's entry with one for version and file, or only removes it when file is null.
	 * Then it asks the plugin about the mixin by its full class name, with an empty target class.
	 */
	boolean applies(String mixin, String id, String version, String file) {
		mods.removeIf(m -> m.getModId().equals(id));
		if (file != null) mods.add(new ModInfo(id, version, file));
		return new VTMixinPlugin().shouldApplyMixin("", "com.vt.vt.mixin." + mixin);
	}

	@Test
	void pluginAnswersFromTheModList() {
		for (var v : List.of("21.1.9", "21.1.26", "1.21.1-21.1.25", "1.21.1-21.1.26")) {
			// Only the two 21.1.26 versions apply, with or without the 1.21.1- prefix. 21.1.9 is
			// refused even though it sorts after 21.1.26 as text.
			assertEquals(v.endsWith("26"), applies("FixFabricAttachmentTaskMixin", "neoforge", v, "neoforge.jar"), v);
		}
		// neoforge is still listed at 1.21.1-21.1.26 from the last loop pass, so removing
		// forgeconfigapiport alone turns this mixin off.
		assertFalse(applies("FixFabricAttachmentTaskMixin", "forgeconfigapiport", null, null));
		// block_factorys_bosses at version 2.1.3 turns FixServerAnimationPlayerMixin off.
		assertFalse(applies("FixServerAnimationPlayerMixin", "block_factorys_bosses", "2.1.3", "block_factorys_bosses-2.1.3-neo-1.21.1.jar"));
		// KeyMappingSetKeyMixin still applies with that mod removed.
		assertTrue(applies("KeyMappingSetKeyMixin", "block_factorys_bosses", null, null));
	}
}
