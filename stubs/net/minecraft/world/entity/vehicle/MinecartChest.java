// Stand-in for Minecraft's chest minecart: its items and pending loot table.
package net.minecraft.world.entity.vehicle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecartChest extends Entity implements ContainerEntity {

    private final List<ItemStack> items = new ArrayList<>();
    /**
     * Never rolled or cleared here; Minecraft fills the cart from it on first open and then
     * forgets it.
     */
    private final ResourceKey<LootTable> lootTable;

    public MinecartChest(Level level, double x, double y, double z, ResourceKey<LootTable> lootTable) {
        super(level, x, y, z);
        this.lootTable = lootTable;
    }

    @Override
    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    @Override
    public void clearContent() {
        items.clear();
    }
}
