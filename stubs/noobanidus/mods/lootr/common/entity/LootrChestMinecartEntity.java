// Stand-in for Lootr's chest minecart: a loot minecart whose loot is per player.
package noobanidus.mods.lootr.common.entity;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import noobanidus.mods.lootr.common.api.data.entity.ILootrEntity;

public class LootrChestMinecartEntity extends MinecartChest implements ILootrEntity {

    public LootrChestMinecartEntity(Level level, double x, double y, double z, ResourceKey<LootTable> lootTable) {
        super(level, x, y, z, lootTable);
    }

    @Override
    public UUID getInfoUUID() {
        return getUUID();
    }
}
