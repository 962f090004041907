// Stand-in.
package net.neoforged.fml.loading.moddiscovery;
import org.apache.maven.artifact.versioning.*;
public record ModInfo(String getModId, ArtifactVersion getVersion, ModFileInfo getOwningFile) {
	public ModInfo(String modId, String version, String fileName) { this(modId, new DefaultArtifactVersion(version), new ModFileInfo(new ModFile(fileName))); }
}
