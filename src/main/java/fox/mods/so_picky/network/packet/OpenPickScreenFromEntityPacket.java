/*
 * Payload the server sends to a player. It carries the stacks they may pick from and the UUID of
 * the entity those stacks belong to.
 */
package fox.mods.so_picky.network.packet;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record OpenPickScreenFromEntityPacket(List<ItemStack> itemStacks,
                                             UUID uuid) implements CustomPacketPayload {

    /**
     * Namespaced id for this payload, returned by type().
     */
    public static final CustomPacketPayload.Type<OpenPickScreenFromEntityPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("so_picky", "open_pick_screen_entity"));

    /**
     * Writes the stack list and then the UUID, and reads them back in that order into the
     * constructor. The field order must stay the same on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPickScreenFromEntityPacket> CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list()), OpenPickScreenFromEntityPacket::itemStacks,
            UUIDUtil.STREAM_CODEC, OpenPickScreenFromEntityPacket::uuid,
            OpenPickScreenFromEntityPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
