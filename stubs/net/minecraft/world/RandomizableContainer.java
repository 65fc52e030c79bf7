// Stand-in for Minecraft's RandomizableContainer: a container with a loot table still to roll.
package net.minecraft.world;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface RandomizableContainer extends Container {

    ResourceKey<LootTable> getLootTable();
}
