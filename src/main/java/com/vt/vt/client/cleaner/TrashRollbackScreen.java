/*
 * Sizes are derived from TrashRollbackMenu.ROWS so they match the menu's slot coordinates.
 */
package com.vt.vt.client.cleaner;

import com.vt.vt.cleaner.TrashRollbackMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** The trash rollback menu drawn on the game's own 6-row chest background. */
public class TrashRollbackScreen extends AbstractContainerScreen<TrashRollbackMenu> {
    private static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");

    public TrashRollbackScreen(TrashRollbackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // 114 + 6 × 18 = 222 pixels, the trash rows plus title and inventory space.
        this.imageHeight = 114 + TrashRollbackMenu.ROWS * 18;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // 108 pixels of rows plus 17 for the title strip: 125.
        int rowsHeight = TrashRollbackMenu.ROWS * 18 + 17;
        guiGraphics.blit(CONTAINER_BACKGROUND, leftPos, topPos, 0, 0, imageWidth, rowsHeight);
        // Takes the 96-pixel inventory part from row 126 of the texture and butts it against the
        // trash rows.
        guiGraphics.blit(CONTAINER_BACKGROUND, leftPos, topPos + rowsHeight, 0, 126, imageWidth, 96);
    }
}
