// Stand-in.
package net.minecraft.world.level.material;
/**
 * Holds only its fluid; Minecraft's FluidState also carries state properties.
 */
public record FluidState(Fluid getType) {}
