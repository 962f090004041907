// Stand-in.
package net.neoforged.fml.loading.moddiscovery;
public record ModFileInfo(ModFile getFile) {}
