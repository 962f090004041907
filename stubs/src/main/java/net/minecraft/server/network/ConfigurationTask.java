// Stand-in.
package net.minecraft.server.network;
import java.util.function.*;
import net.minecraft.network.protocol.*;
public interface ConfigurationTask {
	void start(Consumer<Packet<?>> sender);
	Type type();
	record Type(String id) {}
}
