// Stand-in.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
	public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
	/**
	 * As with floats, range errors skip Brigadier's cursor reset.
	 */
	public Integer parse(StringReader reader) throws CommandSyntaxException { return (int) FloatArgumentType.bound("Integer", reader.readInt(), min, max); }
}
