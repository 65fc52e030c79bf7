// Stand-in for Lootr's API: resolves Lootr containers and keeps their openers and per-player inventories.
package noobanidus.mods.lootr.common.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import noobanidus.mods.lootr.common.api.data.ILootrInfoProvider;
import noobanidus.mods.lootr.common.api.data.ILootrSavedData;
import noobanidus.mods.lootr.common.api.data.blockentity.ILootrBlockEntity;
import noobanidus.mods.lootr.common.api.data.entity.ILootrEntity;
import noobanidus.mods.lootr.common.api.data.inventory.ILootrInventory;

public final class LootrAPI {

    /**
     * Held only in memory; Lootr keeps this as saved level data.
     */
    private static final Map<UUID, ILootrSavedData> DATA = new HashMap<>();
    private static final Map<List<UUID>, ILootrInventory> INVENTORIES = new HashMap<>();

    public static ILootrBlockEntity resolveBlockEntity(BlockEntity blockEntity) {
        return blockEntity instanceof ILootrBlockEntity lootr ? lootr : null;
    }

    public static ILootrEntity resolveEntity(Entity entity) {
        return entity instanceof ILootrEntity lootr ? lootr : null;
    }

    public static ILootrSavedData getData(ILootrInfoProvider provider) {
        return DATA.computeIfAbsent(provider.getInfoUUID(), uuid -> new ILootrSavedData());
    }

    public static ILootrInventory getInventory(ILootrInfoProvider provider, ServerPlayer player) {
        // Starts empty here; Lootr fills a new player's inventory from the container's loot table.
        return INVENTORIES.computeIfAbsent(List.of(provider.getInfoUUID(), player.getUUID()), key -> new ILootrInventory());
    }
}
