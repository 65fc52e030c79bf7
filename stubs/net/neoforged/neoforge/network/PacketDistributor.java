// Stand-in for NeoForge's PacketDistributor: encodes each payload with its registered codec and hands the decoded copy to the other side's handler; one client is connected, as Minecraft's player.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_SERVER, Minecraft.getInstance().player, payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Payloads for any player other than the client's are dropped without error here.
        if (player == Minecraft.getInstance().player) deliver(PayloadRegistrar.TO_CLIENT, player, payload, payloads);
    }

    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> side, Player player,
                                CustomPacketPayload payload, CustomPacketPayload[] payloads) {
        // Delivery finishes within this call, unlike NeoForge, which sends payloads over the
        // connection.
        send(side.get(payload.type()), payload, player);
        for (CustomPacketPayload more : payloads) send(side.get(more.type()), more, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload, Player player) {
        if (registration == null) throw new IllegalStateException("Unregistered payload: " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        registration.handler().accept(registration.codec().decode(buf), () -> player);
    }
}
