/*
 * Registers, on the mod bus, the two server-to-client payloads that ask the client to open the
 * pick screen for a block or an entity. Each handler forwards the decoded packet and its context
 * to ClientNetworkHandler, but only when running on the client distribution. As a result, a
 * dedicated server never calls into that client-side handler.
 */
package fox.mods.so_picky.event;

import fox.mods.so_picky.network.handler.ClientNetworkHandler;
import fox.mods.so_picky.network.packet.OpenPickScreenFromBlockPacket;
import fox.mods.so_picky.network.packet.OpenPickScreenFromEntityPacket;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "so_picky", bus = EventBusSubscriber.Bus.MOD)
public final class S2CPayloadEvents {
    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Registered under version "1", matching the string C2SPayloadEvents uses.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(OpenPickScreenFromBlockPacket.TYPE, OpenPickScreenFromBlockPacket.CODEC, S2CPayloadEvents::handleOpenPickScreenFromBlock);
        registrar.playToClient(OpenPickScreenFromEntityPacket.TYPE, OpenPickScreenFromEntityPacket.CODEC, S2CPayloadEvents::handleOpenPickScreenFromEntity);
    }

    private static void handleOpenPickScreenFromBlock(final OpenPickScreenFromBlockPacket packet, final IPayloadContext ctx) {
        // The dist check keeps client-only code out of reach when this class runs on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientNetworkHandler.openPickScreenFromBlockPacket(packet, ctx);
        }
    }

    private static void handleOpenPickScreenFromEntity(final OpenPickScreenFromEntityPacket packet, final IPayloadContext ctx) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientNetworkHandler.openPickScreenFromEntityPacket(packet, ctx);
        }
    }
}
