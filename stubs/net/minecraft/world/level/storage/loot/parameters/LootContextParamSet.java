// Stand-in for Minecraft's LootContextParamSet: names what a loot context is for and the parameters it allows.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(String name, Set<LootContextParam<?>> allowed) {
}
