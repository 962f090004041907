// Stand-in.
package net.minecraft.client;
import com.mojang.blaze3d.platform.*;
import java.util.*;
public class KeyMapping {
	public static final List<KeyMapping> ALL = new ArrayList<>();
	private final String name;
	private InputConstants.Key key;
	private boolean isDown;
	/**
	 * Neither adds the mapping to ALL nor keeps the category, unlike Minecraft's constructor,
	 * which registers both.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.name = name; this.key = type.getOrCreate(keyCode); }
	public static void set(InputConstants.Key key, boolean held) { for (KeyMapping m : ALL) if (m.key.equals(key)) m.setDown(held); }
	public String getName() { return name; }
	public InputConstants.Key getKey() { return key; }
	public void setKey(InputConstants.Key key) { this.key = key; }
	public boolean isDown() { return isDown; }
	public void setDown(boolean down) { isDown = down; }
}
