// Stand-in.
package net.neoforged.fml.loading;
import java.util.*;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
public record LoadingModList(List<ModInfo> getMods) {}
