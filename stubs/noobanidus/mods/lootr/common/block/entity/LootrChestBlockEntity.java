// Stand-in for Lootr's chest block entity: a loot chest whose loot is per player.
package noobanidus.mods.lootr.common.block.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import noobanidus.mods.lootr.common.api.data.blockentity.ILootrBlockEntity;

public class LootrChestBlockEntity extends ChestBlockEntity implements ILootrBlockEntity {

    /**
     * Random per object and never saved; Lootr persists this id.
     */
    private final UUID infoUUID = UUID.randomUUID();

    public LootrChestBlockEntity(BlockPos pos, ResourceKey<LootTable> lootTable) {
        super(pos, lootTable);
    }

    @Override
    public UUID getInfoUUID() {
        return infoUUID;
    }
}
