// Stand-in.
package com.mojang.brigadier;
import com.mojang.brigadier.exceptions.*;
public class StringReader {
	private final String string;
	int cursor;
	public StringReader(String string) { this.string = string; }
	public boolean canRead() { return cursor < string.length(); }
	public void skipWhitespace() { while (canRead() && string.charAt(cursor) == ' ') cursor++; }
	/**
	 * Reads up to a space; Brigadier stops at any character but letters, digits and _-.+.
	 */
	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && string.charAt(cursor) != ' ') cursor++;
		return string.substring(start, cursor);
	}
	public int readInt() throws CommandSyntaxException {
		String s = readUnquotedString();
		try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + s + "'"); }
	}
	public float readFloat() throws CommandSyntaxException {
		String s = readUnquotedString();
		if (!s.matches("-?\\d*\\.?\\d+")) throw new CommandSyntaxException("Invalid float '" + s + "'");
		return Float.parseFloat(s);
	}
}
