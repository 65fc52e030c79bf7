// Stand-in for Minecraft's LootContextParamSet: names what a loot context is for.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
