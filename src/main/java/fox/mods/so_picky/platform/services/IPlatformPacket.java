/*
 * Sends payloads to the server. The default does nothing, so an implementation must override it
 * for anything to be sent.
 */
package fox.mods.so_picky.platform.services;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface IPlatformPacket {

	default void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {

	}
}
