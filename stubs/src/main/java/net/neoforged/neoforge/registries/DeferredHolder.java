// Stand-in.
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
public class DeferredHolder<R, T extends R> implements Supplier<T> {
	T value;
	/**
	 * Returns null before registration, where NeoForge's holder throws.
	 */
	public T get() { return value; }
}
