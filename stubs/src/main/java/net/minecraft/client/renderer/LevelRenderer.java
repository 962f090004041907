// Stand-in.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.*;
public class LevelRenderer {
	/**
	 * Draws nothing here, unlike Minecraft.
	 */
	public static void renderLineBox(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {}
}
