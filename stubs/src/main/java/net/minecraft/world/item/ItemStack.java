// Stand-in.
package net.minecraft.world.item;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count, damage;
	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }
	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean is(Item i) { return getItem() == i; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void grow(int n) { count += n; }
	public void shrink(int n) { count -= n; }
	public ItemStack split(int n) { ItemStack s = copyWithCount(Math.min(n, getCount())); shrink(s.getCount()); return s; }
	public ItemStack copy() { return copyWithCount(getCount()); }
	public ItemStack copyWithCount(int c) { ItemStack s = new ItemStack(isEmpty() ? null : item, c); s.damage = damage; return s; }
	public int getMaxStackSize() { return getItem().maxStackSize; }
	public boolean isDamageableItem() { return getMaxDamage() > 0; }
	public int getMaxDamage() { return getItem().maxDamage; }
	public int getDamageValue() { return damage; }
	public void setDamageValue(int d) { damage = d; }
	/**
	 * There is no Unbreaking roll and no break callback here, unlike Minecraft.
	 */
	public void hurtAndBreak(int amount, LivingEntity entity) {
		if (!isDamageableItem() || entity instanceof Player p && p.getAbilities().instabuild) return;
		damage += amount;
		if (damage >= getMaxDamage()) { shrink(1); damage = 0; }
	}
	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
	public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }
	/**
	 * Compares only the item and the damage, whereas Minecraft compares all data components, so a
	 * custom name or enchantments would also count.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.damage == b.damage; }
	public static boolean matches(ItemStack a, ItemStack b) { return isSameItemSameComponents(a, b) && a.getCount() == b.getCount(); }
}
