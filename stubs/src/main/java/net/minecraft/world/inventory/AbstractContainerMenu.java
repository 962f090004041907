// Stand-in.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;
	private final MenuType<?> menuType;
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
	public MenuType<?> getType() { return menuType; }
	protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
	public Slot getSlot(int index) { return slots.get(index); }
	public abstract ItemStack quickMoveStack(Player player, int index);
	public abstract boolean stillValid(Player player);
	public void clicked(int slotId, int button, ClickType clickType, Player player) { if (slotId >= 0 && slotId < slots.size()) quickMoveStack(player, slotId); }
	/** Tops up stacks of the same item in [start, end), then fills empty slots; true if anything moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
				Slot slot = slots.get(reverse ? end - 1 - k : start + k);
				ItemStack there = slot.getItem();
				if (pass == 0 ? there.isEmpty() || !ItemStack.isSameItemSameComponents(there, stack) : !there.isEmpty()) continue;
				int n = Math.min(stack.getCount(), stack.getMaxStackSize() - there.getCount());
				// Keeps filling further empty slots without any placement check, whereas Minecraft
				// checks mayPlace and stops after the first empty slot it fills.
				if (n > 0 && there.isEmpty()) slot.set(stack.split(n));
				else if (n > 0) { there.grow(n); stack.shrink(n); }
				moved |= n > 0;
			}
		}
		return moved;
	}
}
