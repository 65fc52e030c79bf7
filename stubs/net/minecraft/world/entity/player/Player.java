// Stand-in for Minecraft's Player: main hand, inventory, luck and the chat lines received.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {

    private final List<ItemStack> inventory = new ArrayList<>();
    private final List<String> chat = new ArrayList<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private float luck;

    public Player(Level level) {
        super(level, 0, 64, 0);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public float getLuck() {
        return luck;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    public void closeContainer() {
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
    }

    public List<String> getChat() {
        return chat;
    }
}
