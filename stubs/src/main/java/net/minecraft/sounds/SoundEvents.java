// Stand-in.
package net.minecraft.sounds;
import net.minecraft.resources.*;
public class SoundEvents {
	public static final SoundEvent GENERIC_HURT = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.generic.hurt"));
	public static final SoundEvent STONE_PLACE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.place"));
}
