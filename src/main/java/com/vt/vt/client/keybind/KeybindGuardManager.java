/*
 * Saves one key binding by reading the whole properties file, setting a single entry and writing
 * every entry back. Entries for other bindings survive because they are loaded before the write.
 */
package com.vt.vt.client.keybind;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.KeyMapping;
import net.neoforged.fml.loading.FMLPaths;
import org.slf4j.Logger;

/** Keeps the mod's key bindings in config/vt-keybinds.properties, one line per binding name. */
public class KeybindGuardManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String FILE_NAME = "vt-keybinds.properties";

    /** Writes this binding's key under its name; the other bindings already in the file stay. */
    public static void saveSingleKey(KeyMapping mapping) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
        Properties bindings = new Properties();
        try {
            // On the first save there is no file yet, and the write below creates it.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    bindings.load(reader);
                }
            }
            // Both sides are the mapping's and key's own names, so the stored key is whatever
            // getKey() holds when this is called.
            bindings.setProperty(mapping.getName(), mapping.getKey().getName());
            Files.createDirectories(file.getParent());
            // The writer truncates the file and rewrites it with all loaded entries plus this one.
            try (Writer writer = Files.newBufferedWriter(file)) {
                bindings.store(writer, "vt key bindings");
            }
        } catch (IOException e) {
            LOGGER.error("Could not save key binding {}", mapping.getName(), e);
        }
    }
}
