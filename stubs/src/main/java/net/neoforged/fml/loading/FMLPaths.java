// Stand-in.
package net.neoforged.fml.loading;
import java.nio.file.Path;
/** The game folder's config/; the game folder is the working directory unless loadAbsolutePaths points elsewhere. */
public enum FMLPaths {
	CONFIGDIR;
	private static Path root = Path.of("");
	public static void loadAbsolutePaths(Path rootPath) { root = rootPath; }
	public Path get() { return root.resolve("config"); }
}
