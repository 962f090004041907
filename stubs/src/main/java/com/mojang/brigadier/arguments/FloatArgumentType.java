// Stand-in.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
public record FloatArgumentType(float min, float max) implements ArgumentType<Float> {
	public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }
	public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }
	/**
	 * Unlike Brigadier, a range error leaves the cursor past the number and carries no input
	 * context.
	 */
	public Float parse(StringReader reader) throws CommandSyntaxException { return bound("Float", reader.readFloat(), min, max).floatValue(); }
	static Number bound(String kind, Number v, Number min, Number max) throws CommandSyntaxException {
		if (v.doubleValue() < min.doubleValue()) throw new CommandSyntaxException(kind + " must not be less than " + min + ", found " + v);
		if (v.doubleValue() > max.doubleValue()) throw new CommandSyntaxException(kind + " must not be more than " + max + ", found " + v);
		return v;
	}
}
