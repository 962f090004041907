// Stand-in.
package net.minecraft.world.entity;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
public class LivingEntity extends Entity {
	public int invulnerableTime;
	private float health = 20.0F;
	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	public float getHealth() { return health; }
	public boolean hurt(DamageSource source, float amount) {
		// Refuses all damage while invulnerableTime exceeds 10, whereas Minecraft still applies
		// the part above the last hit.
		if (level.isClientSide() || health <= 0 || invulnerableTime > 10) return false;
		health = Math.max(0, health - amount);
		invulnerableTime = 20;
		if (level instanceof ServerLevel sl) {
			sl.broadcastEntityEvent(this, (byte) 2);
			sl.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_HURT, SoundSource.NEUTRAL, 1.0F, 1.0F);
		}
		return true;
	}
	public void tick() { if (invulnerableTime > 0) invulnerableTime--; }
	public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
}
