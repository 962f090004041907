// Stand-in.
package com.mojang.blaze3d.platform;
public class InputConstants {
	public enum Type {
		KEYSYM("key.keyboard"), MOUSE("key.mouse");
		private final String prefix;
		Type(String prefix) { this.prefix = prefix; }
		/**
		 * Makes a new Key on every call, where Minecraft caches one Key per code.
		 */
		public Key getOrCreate(int code) { return new Key(prefix + "." + code, this, code); }
	}
	public record Key(String getName, Type getType, int getValue) {}
}
