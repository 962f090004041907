// Stand-in.
package com.mojang.brigadier.context;
import java.util.*;
public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
	/**
	 * A wrongly typed value throws ClassCastException here, where Brigadier throws
	 * IllegalArgumentException.
	 */
	public <V> V getArgument(String name, Class<V> type) {
		if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		return type.cast(arguments.get(name));
	}
}
