// Stand-in.
package net.minecraft.server.network;
import java.util.*;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
/** The configuration phase: the tasks that mods queue run one after another (the client answers each at once), then the player joins. */
public class ServerConfigurationPacketListenerImpl extends ServerCommonPacketListenerImpl {
	private Queue<ConfigurationTask> configurationTasks = new ArrayDeque<>();
	private ConfigurationTask currentTask;
	private final ServerPlayer player;
	public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) { super(server, connection); this.player = player; }
	public void startConfiguration() {
		// Only tasks from the event are queued here, while Minecraft also queues its own tasks,
		// such as registry data.
		ModLoader.postEvent(new RegisterConfigurationTasksEvent(configurationTasks::add));
		startNextTask();
	}
	private void startNextTask() {
		if (currentTask != null) throw new IllegalStateException("Task " + currentTask.type() + " has not finished yet");
		currentTask = configurationTasks.poll();
		if (currentTask == null) server.getPlayerList().placeNewPlayer(connection, player);
		else {
			currentTask.start(this::send);
			// Finishes each task as soon as it starts, while Minecraft waits for the client's
			// reply.
			finishCurrentTask(currentTask.type());
		}
	}
	public void finishCurrentTask(ConfigurationTask.Type type) {
		if (currentTask == null || !type.equals(currentTask.type())) throw new IllegalStateException("Unexpected finish of task " + type);
		currentTask = null;
		startNextTask();
	}
}
