// Stand-in for Minecraft's Player: main hand, a 36-slot inventory, reach, luck and the chat lines received.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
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

    /**
     * Appends an unmerged copy, refuses past 36 stacks and empties the argument; Minecraft's
     * inventory merges stacks and may take part of one.
     */
    public boolean addItem(ItemStack stack) {
        if (inventory.size() >= 36) return false;
        inventory.add(stack.copy());
        stack.setCount(0);
        return true;
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        // Measures to the block centre with a fixed 4.5 reach, where Minecraft measures to the
        // block's box and uses the reach attribute.
        return isWithin(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 4.5 + buffer);
    }

    public boolean canInteractWithEntity(Entity entity, double buffer) {
        return isWithin(entity.getX(), entity.getY(), entity.getZ(), 3 + buffer);
    }

    private boolean isWithin(double x, double y, double z, double range) {
        double dx = x - getX(), dy = y - (getY() + 1.62), dz = z - getZ();
        return dx * dx + dy * dy + dz * dz < range * range;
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
