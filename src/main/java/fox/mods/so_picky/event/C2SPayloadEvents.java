/*
 * Registers, on the mod bus, the two client-to-server payloads sent from the pick screen, decoding
 * each with its packet's CODEC and passing it to the matching NetworkHandler method.
 */
package fox.mods.so_picky.event;

import fox.mods.so_picky.network.handler.NetworkHandler;
import fox.mods.so_picky.network.packet.PickItemFromBlockPacket;
import fox.mods.so_picky.network.packet.PickItemFromEntityPacket;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "so_picky", bus = EventBusSubscriber.Bus.MOD)
public final class C2SPayloadEvents {
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Registered under version "1", the same string S2CPayloadEvents uses.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(PickItemFromBlockPacket.TYPE, PickItemFromBlockPacket.CODEC, NetworkHandler::pickItemFromBlockPacket);
        registrar.playToServer(PickItemFromEntityPacket.TYPE, PickItemFromEntityPacket.CODEC, NetworkHandler::pickItemFromEntityPacket);
    }
}
