/*
 * Payload the server sends to a player. It carries the stacks they may pick from and the position
 * of the block those stacks belong to.
 */
package fox.mods.so_picky.network.packet;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record OpenPickScreenFromBlockPacket(List<ItemStack> itemStacks, BlockPos blockPos) implements CustomPacketPayload {

    /**
     * Namespaced id for this payload, returned by type().
     */
    public static final CustomPacketPayload.Type<OpenPickScreenFromBlockPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("so_picky", "open_pick_screen_block"));

    /**
     * Writes the stack list and then the position, and reads them back in the same order into the
     * record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPickScreenFromBlockPacket> CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list()), OpenPickScreenFromBlockPacket::itemStacks,
            BlockPos.STREAM_CODEC, OpenPickScreenFromBlockPacket::blockPos,
            OpenPickScreenFromBlockPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
