// Stand-in.
package net.neoforged.neoforge.network.event;
import java.util.function.*;
import net.minecraft.server.network.*;
import net.neoforged.bus.api.*;
public class RegisterConfigurationTasksEvent extends Event {
	private final Consumer<ConfigurationTask> add;
	public RegisterConfigurationTasksEvent(Consumer<ConfigurationTask> add) { this.add = add; }
	public void register(ConfigurationTask task) { add.accept(task); }
}
