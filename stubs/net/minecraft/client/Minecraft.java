// Stand-in for Minecraft's client: the connected player, the open screen and a GUI size.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    private static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    public Player player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
