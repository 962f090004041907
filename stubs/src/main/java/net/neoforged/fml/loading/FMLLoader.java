// Stand-in.
package net.neoforged.fml.loading;
import java.util.ArrayList;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
public class FMLLoader {
	private static LoadingModList loadingModList;
	/** minecraft, neoforge (-Dfml.neoForgeVersion, else 21.1.77), vt, and the mods named by -Dfml.extraMods=id:version:file,... */
	public static LoadingModList getLoadingModList() {
		if (loadingModList == null) {
			loadingModList = new LoadingModList(new ArrayList<>());
			// Built from fixed entries and system properties instead of scanned mod files.
			String mods = "minecraft:1.21.1:minecraft.jar,neoforge:" + System.getProperty("fml.neoForgeVersion", "21.1.77") + ":neoforge.jar,vt:1.0:vt.jar,";
			for (String mod : (mods + System.getProperty("fml.extraMods", "")).split(",")) {
				String[] p = mod.split(":");
				if (p.length == 3) loadingModList.getMods().add(new ModInfo(p[0], p[1], p[2]));
			}
		}
		return loadingModList;
	}
}
