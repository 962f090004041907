// Stand-in.
package com.mojang.brigadier;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
/** Walks the tree word by word over the nodes the source may use: a matching literal first, else the first argument that parses. */
public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
	/**
	 * Returns nothing, where Brigadier's register returns the built literal node.
	 */
	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = root;
		for (reader.skipWhitespace(); reader.canRead(); reader.skipWhitespace()) {
			int start = reader.cursor;
			ArgumentBuilder<S, ?> next = node.children.get(reader.readUnquotedString());
			CommandSyntaxException error = null;
			if (next != null && (next.type != null || !next.requirement.test(source))) next = null;
			for (ArgumentBuilder<S, ?> child : node.children.values()) {
				if (next != null) break;
				if (child.type == null || !child.requirement.test(source)) continue;
				reader.cursor = start;
				try {
					arguments.put(child.name, child.type.parse(reader));
					next = child;
				} catch (CommandSyntaxException e) {
					if (error == null) error = e;
				}
			}
			// Errors carry only a message here, without Brigadier's input and cursor position.
			if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
			node = next;
		}
		if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
