// Stand-in.
package net.minecraft.client.gui;
import net.minecraft.resources.*;
public class GuiGraphics {
	/**
	 * Draws nothing here, while Minecraft's blit draws the texture region.
	 */
	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
}
