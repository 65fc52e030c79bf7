/*
 * Payload a client sends to claim one offered stack from an entity. NetworkHandler only accepts it
 * if the stack and UUID match the player's latest offer.
 */
package fox.mods.so_picky.network.packet;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record PickItemFromEntityPacket(ItemStack itemStack, UUID uuid) implements CustomPacketPayload {

    /**
     * Namespaced id for this payload, returned by type().
     */
    public static final CustomPacketPayload.Type<PickItemFromEntityPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("so_picky", "pick_item_entity"));

    /**
     * Encodes the stack and then the UUID, and decodes them in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PickItemFromEntityPacket> CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, PickItemFromEntityPacket::itemStack,
            UUIDUtil.STREAM_CODEC, PickItemFromEntityPacket::uuid,
            PickItemFromEntityPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
