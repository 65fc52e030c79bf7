/*
 * NeoForge version of IPlatformPacket. It sends one or more payloads from the client to the server
 * through PacketDistributor.
 */
package fox.mods.so_picky.platform;

import fox.mods.so_picky.platform.services.IPlatformPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgePacketHelper implements IPlatformPacket {

	@Override
	public void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		PacketDistributor.sendToServer(payload, payloads);
	}
}
