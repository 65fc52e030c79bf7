// Stand-in for Minecraft's ChestBlockEntity: a chest's items and pending loot table.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {

    private final List<ItemStack> items = new ArrayList<>();
    /**
     * Never rolled or cleared here; Minecraft fills the chest from it when opened and then forgets
     * it.
     */
    private final ResourceKey<LootTable> lootTable;

    public ChestBlockEntity(BlockPos pos, ResourceKey<LootTable> lootTable) {
        super(pos);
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
