// Stand-in for Minecraft's VaultConfig: a vault's loot table and key item.
package net.minecraft.world.level.block.entity.vault;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

public record VaultConfig(ResourceKey<LootTable> lootTable, ItemStack keyItem) {
}
