// Stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.core.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
public class Player extends LivingEntity {
	protected Inventory inventory = new Inventory(this);
	protected Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	public AbstractContainerMenu containerMenu;
	public Player(Level level) { super(EntityType.PLAYER, level); }
	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public FoodData getFoodData() { return foodData; }
	public boolean isCreative() { return abilities.instabuild; }
	public float getEyeHeight() { return 1.62F; }
	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND); }
	/**
	 * Checks instabuild here, whereas Minecraft checks invulnerable and adds no exhaustion on the
	 * client.
	 */
	public void causeFoodExhaustion(float exhaustion) { if (!abilities.instabuild) foodData.addExhaustion(exhaustion); }
	/**
	 * Records nothing here.
	 */
	public void awardStat(Stat<?> stat) {}
	public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state); }
	public float getDigSpeed(BlockState state, BlockPos pos) {
		float speed = getMainHandItem().getDestroySpeed(state);
		return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, speed, pos)).getNewSpeed();
	}
}
