/*
 * Opens the pick screen on the client when the server sends the stacks a player may choose from.
 * Each handler queues its work with enqueueWork so the screen change runs on the client's main
 * thread. The screen is built with either a block position or an entity UUID, and null for the
 * other.
 */
package fox.mods.so_picky.network.handler;

import fox.mods.so_picky.client.screen.PickScreen;
import fox.mods.so_picky.network.packet.OpenPickScreenFromBlockPacket;
import fox.mods.so_picky.network.packet.OpenPickScreenFromEntityPacket;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ClientNetworkHandler {

    public static void openPickScreenFromBlockPacket(OpenPickScreenFromBlockPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(new PickScreen(packet.itemStacks(), packet.blockPos(), null)));
    }

    public static void openPickScreenFromEntityPacket(OpenPickScreenFromEntityPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(new PickScreen(packet.itemStacks(), null, packet.uuid())));
    }
}
