// Stand-in for Minecraft's GuiGraphics: draws fills and a plain square per item into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {

    public final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // This stub draws a plain square coloured from the item id's hash, unlike Minecraft, which
        // renders the item's model.
        if (!stack.isEmpty()) fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().id().hashCode());
    }
}
