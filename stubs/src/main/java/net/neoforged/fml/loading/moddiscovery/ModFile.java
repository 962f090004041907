// Stand-in.
package net.neoforged.fml.loading.moddiscovery;
public record ModFile(String getFileName) {}
