// Stand-in.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
public class Registry<T> {
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
	/**
	 * Never frozen, unlike the game's registries.
	 */
	public T register(ResourceLocation id, T value) {
		if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
		return value;
	}
	public T get(ResourceLocation id) { return entries.get(id); }
}
