/*
 * Payload a client sends to claim one offered stack from a block. NetworkHandler only accepts it
 * if the stack and position match the player's latest offer.
 */
package fox.mods.so_picky.network.packet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record PickItemFromBlockPacket(ItemStack itemStack, BlockPos blockPos) implements CustomPacketPayload {

    /**
     * Namespaced id for this payload, returned by type().
     */
    public static final CustomPacketPayload.Type<PickItemFromBlockPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("so_picky", "pick_item_block"));

    /**
     * Encodes the stack and then the position, and decodes them in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PickItemFromBlockPacket> CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, PickItemFromBlockPacket::itemStack,
            BlockPos.STREAM_CODEC, PickItemFromBlockPacket::blockPos,
            PickItemFromBlockPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
