// Stand-in.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
public class DeferredRegister<T> {
	private final Registry<T> registry;
	private final String namespace;
	private final List<Runnable> entries = new ArrayList<>();
	private DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		DeferredHolder<T, I> holder = new DeferredHolder<>();
		entries.add(() -> registry.register(ResourceLocation.fromNamespaceAndPath(namespace, name), holder.value = supplier.get()));
		return holder;
	}
	/**
	 * All entries run on every RegisterEvent, whatever its registry; NeoForge registers only on
	 * the matching one.
	 */
	public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, e -> entries.forEach(Runnable::run)); }
}
