// Stand-in for NeoForge's PayloadRegistrar: records each payload's codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {

    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new LinkedHashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new LinkedHashMap<>();

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                              BiConsumer<T, IPayloadContext> handler) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Registering a type again replaces the earlier entry here; NeoForge rejects duplicates.
        TO_SERVER.put(type, new Registration<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }
}
