// Stand-in for Minecraft's VaultBlockEntity: a trial vault's config and server data.
package net.minecraft.world.level.block.entity.vault;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class VaultBlockEntity extends BlockEntity {

    private final VaultConfig config;
    private final VaultServerData serverData = new VaultServerData();

    public VaultBlockEntity(BlockPos pos, VaultConfig config) {
        super(pos);
        this.config = config;
    }

    public VaultConfig getConfig() {
        return config;
    }

    public VaultServerData getServerData() {
        return serverData;
    }
}
