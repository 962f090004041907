// Stand-in.
package net.minecraft.server;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.client.*;
public class Main {
	public static void main(String[] args) throws Exception {
		Minecraft mc = Minecraft.boot();
		MinecraftServer server = mc.getSingleplayerServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Runs each stdin line as a command and then ticks once, instead of starting a dedicated
		// server.
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.isBlank()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim());
			mc.tick();
		}
	}
}
