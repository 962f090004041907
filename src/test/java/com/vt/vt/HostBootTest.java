/*
 * Boots the host and checks that the vt mod really loaded: a mixin accessor flips the client game
 * mode's destroying flag, the first mod container is vt with exactly a common and a client config,
 * the trash rollback menu is registered and both chain keys are in KeyMapping.ALL. The second test
 * rebinds both keys and reads the two bindings back from the keybinds file.
 */
package com.vt.vt;

import static com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM;
import static com.vt.vt.Host.mc;
import static com.vt.vt.client.chain.ClientChainInputHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vt.vt.mixin.MultiPlayerGameModeAccessor;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.KeyMapping;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig.Type;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostBootTest {
	@Test
	void loadsModAndAppliesMixins() {
		((MultiPlayerGameModeAccessor) mc.gameMode).vt$setIsDestroying(true);
		assertTrue(mc.gameMode.isDestroying());
		var c = ModLoader.getContainers().get(0);
		assertEquals("vt", c.modId());
		assertEquals(Set.of(Type.COMMON, Type.CLIENT), c.configs().keySet());
		assertNotNull(VTMod.TRASH_ROLLBACK_MENU.get());
		assertTrue(KeyMapping.ALL.containsAll(List.of(KEY_1, KEY_2)));
	}

	@Test
	void settingAKeySavesItsBindingAndKeepsTheOthers(@TempDir Path dir) throws Exception {
		// Must run before setKey, so the file written on each binding change lands under dir,
		// where it is read back.
		FMLPaths.loadAbsolutePaths(dir);
		KEY_1.setKey(KEYSYM.getOrCreate(75));
		KEY_2.setKey(KEYSYM.getOrCreate(74));
		var s = Files.readString(dir.resolve("config/vt-keybinds.properties"));
		assertTrue(s.contains("key.vt.key1=key.keyboard.75") && s.contains("key.vt.key2=key.keyboard.74"), s);
	}
}
