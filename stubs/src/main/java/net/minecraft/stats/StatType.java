// Stand-in.
package net.minecraft.stats;
public class StatType<T> {
	/**
	 * Returns a new Stat on every call, unlike Minecraft, which keeps one Stat per value.
	 */
	public Stat<T> get(T value) { return new Stat<>(); }
}
