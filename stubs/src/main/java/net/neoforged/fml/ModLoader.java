// Stand-in.
package net.neoforged.fml;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.neoforged.bus.api.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
/** Finds @Mod and @EventBusSubscriber with ASM (no mixin is loaded), builds the mod, registers subscribers, posts the mod-bus events. */
public class ModLoader {
	private static IEventBus modBus;
	private static final List<ModContainer> containers = new ArrayList<>();
	public static List<ModContainer> getContainers() { return containers; }
	public static <T extends Event> T postEvent(T event) { return modBus.post(event); }
	public static synchronized void load() throws Exception {
		if (modBus != null) return;
		modBus = BusBuilder.builder().build();
		List<ClassNode> subscribers = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			String s = url.toString();
			Path root = s.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(URI.create(s.substring(4, s.indexOf("!/"))))).getPath("/") : Path.of(url.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
					Map<String, Object> mod = annotation(node, "Mod");
					if (mod != null) {
						ModContainer container = new ModContainer((String) mod.get("value"), modBus, new EnumMap<>(net.neoforged.fml.config.ModConfig.Type.class));
						containers.add(container);
						var ctor = type(node).getConstructors()[0];
						// Constructor parameters other than IEventBus and ModContainer get null,
						// while NeoForge also fills a Dist parameter.
						ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : null).toArray());
					}
					if (annotation(node, "EventBusSubscriber") != null) subscribers.add(node);
				}
			}
		}
		for (ClassNode node : subscribers) {
			Map<String, Object> a = annotation(node, "EventBusSubscriber");
			if (a.containsKey("value") && !a.get("value").toString().contains(FMLEnvironment.dist.name())) continue;
			boolean mod = a.containsKey("bus") && ((String[]) a.get("bus"))[1].equals("MOD");
			(mod ? modBus : NeoForge.EVENT_BUS).register(type(node));
		}
		// Each registration event is posted once, in this order; NeoForge posts RegisterEvent once
		// per registry.
		for (Event e : List.of(new RegisterEvent(), new RegisterPayloadHandlersEvent(), new RegisterKeyMappingsEvent(), new RegisterMenuScreensEvent())) postEvent(e);
	}
	private static Class<?> type(ClassNode node) throws ClassNotFoundException { return Class.forName(node.name.replace('/', '.')); }
	private static Map<String, Object> annotation(ClassNode node, String name) {
		for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
			if (!a.desc.equals("Lnet/neoforged/fml/common/" + name + ";")) continue;
			Map<String, Object> values = new HashMap<>();
			for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
				Object v = a.values.get(i + 1);
				values.put((String) a.values.get(i), v instanceof List<?> l ? l.stream().map(e -> ((String[]) e)[1]).toList() : v);
			}
			return values;
		}
		return null;
	}
}
