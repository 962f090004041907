// Stand-in.
package net.minecraft.client.gui.screens;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
public class Screen {
	protected final Component title;
	protected Screen(Component title) { this.title = title; }
	/**
	 * Draws nothing, unlike the game's Screen.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
