// Stand-in for Minecraft's ContainerEntity: an entity that holds items and may have a loot table.
package net.minecraft.world.entity.vehicle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.level.storage.loot.LootTable;

public interface ContainerEntity extends Container {

    ResourceKey<LootTable> getLootTable();
}
