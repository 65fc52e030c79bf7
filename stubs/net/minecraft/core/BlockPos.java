// Stand-in for Minecraft's BlockPos: a block position.
package net.minecraft.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {

    /**
     * Writes three ints here, where Minecraft packs the position into a single long.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> {
                buf.writeInt(pos.getX());
                buf.writeInt(pos.getY());
                buf.writeInt(pos.getZ());
            },
            buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
}
