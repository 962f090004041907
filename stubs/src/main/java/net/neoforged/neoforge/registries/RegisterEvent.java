// Stand-in.
package net.neoforged.neoforge.registries;
import net.neoforged.bus.api.*;
/**
 * Names no registry, unlike NeoForge's event.
 */
public class RegisterEvent extends Event {}
