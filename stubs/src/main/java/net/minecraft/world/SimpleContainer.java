// Stand-in.
package net.minecraft.world;
import java.util.*;
import net.minecraft.world.item.*;
public class SimpleContainer implements Container {
	private final ItemStack[] items;
	public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.EMPTY); }
	public int getContainerSize() { return items.length; }
	/**
	 * An out-of-range slot throws here, whereas Minecraft's SimpleContainer returns
	 * ItemStack.EMPTY for it.
	 */
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
	public ItemStack addItem(ItemStack stack) {
		ItemStack rest = stack.copy();
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
				if (pass == 0 ? !items[i].isEmpty() && ItemStack.isSameItemSameComponents(items[i], rest) : items[i].isEmpty()) {
					int n = Math.min(rest.getCount(), rest.getMaxStackSize() - items[i].getCount());
					if (items[i].isEmpty()) items[i] = rest.split(n); else { items[i].grow(n); rest.shrink(n); }
				}
			}
		}
		return rest;
	}
}
