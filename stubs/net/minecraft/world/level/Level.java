// Stand-in for Minecraft's Level: block states, block entities and entities by position and UUID.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * Stores the state only; Minecraft also creates or drops the block entity, which here stays
     * until removeBlock or removeBlockEntity.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /**
     * Always accepts, where Minecraft may refuse, as for a duplicate UUID.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        return true;
    }

    public Entity getEntity(UUID uuid) {
        Entity entity = entities.get(uuid);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getAllEntities() {
        return entities.values().stream().filter(entity -> !entity.isRemoved()).toList();
    }
}
