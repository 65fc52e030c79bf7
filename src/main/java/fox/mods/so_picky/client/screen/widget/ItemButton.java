/*
 * Shows an item on a square button: the stack's hover name becomes the button's message, and the
 * item icon is drawn on top after the base button is painted.
 */
package fox.mods.so_picky.client.screen.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.item.ItemStack;

/**
 * A square button that draws its stack in the middle.
 */
public class ItemButton extends Button {
    private final ItemStack itemStack;

    public ItemButton(int x, int y, int size, ItemStack itemStack, OnPress onPress) {
        super(x, y, size, size, itemStack.getHoverName(), onPress);
        this.itemStack = itemStack;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the 16-pixel icon; for a 24-pixel button the offset is (24 − 16) / 2 = 4 on each
        // side.
        guiGraphics.renderItem(itemStack, getX() + (width - 16) / 2, getY() + (height - 16) / 2);
    }
}
