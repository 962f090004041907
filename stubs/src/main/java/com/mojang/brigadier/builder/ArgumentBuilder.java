// Stand-in.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import java.util.*;
import java.util.function.*;
/** A command tree node: a literal (no type) or an argument; registering a same-named literal again merges into it. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final String name;
	public final ArgumentType<?> type;
	public Command<S> command;
	public Predicate<S> requirement = s -> true;
	public final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
	protected ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
	@SuppressWarnings("unchecked")
	public T then(ArgumentBuilder<S, ?> child) {
		// Stores the child builder itself, whereas Brigadier builds a node here, so later edits to
		// the child still take effect.
		ArgumentBuilder<S, ?> old = children.putIfAbsent(child.name, child);
		if (old != null) {
			if (child.command != null) old.command = child.command;
			child.children.values().forEach(old::then);
		}
		return (T) this;
	}
	@SuppressWarnings("unchecked")
	public T executes(Command<S> command) { this.command = command; return (T) this; }
	@SuppressWarnings("unchecked")
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
}
