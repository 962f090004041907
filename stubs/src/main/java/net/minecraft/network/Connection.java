// Stand-in.
package net.minecraft.network;
import java.util.*;
import net.minecraft.network.protocol.*;
public class Connection {
	public final List<Packet<?>> received = new ArrayList<>();
	/**
	 * Keeps each packet in received instead of sending it.
	 */
	public void send(Packet<?> packet) { received.add(packet); }
}
