// Stand-in for Minecraft's LootContextParamSets: the chest and vault sets.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {

    /**
     * Minecraft requires ORIGIN in both sets; this stub marks nothing as required.
     */
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest", Set.of(LootContextParams.ORIGIN, LootContextParams.THIS_ENTITY));
    public static final LootContextParamSet VAULT = new LootContextParamSet("vault", Set.of(LootContextParams.ORIGIN, LootContextParams.THIS_ENTITY, LootContextParams.TOOL));
}
