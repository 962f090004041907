// Stand-in.
package net.minecraft.network.chat;
public class Component {
	private final String text;
	private Component(String text) { this.text = text; }
	public static Component literal(String text) { return new Component(text); }
	/**
	 * Holds the key untranslated, unlike the game.
	 */
	public static Component translatable(String key) { return new Component(key); }
	public String getString() { return text; }
	public String toString() { return getString(); }
}
