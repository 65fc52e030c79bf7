// Stand-in for Minecraft's LootContextParamSets: the chest set.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {

    public static final LootContextParamSet CHEST = new LootContextParamSet("chest");
}
