/*
 * Finds platform services through Java's ServiceLoader when the class initialises; PACKET takes
 * the first provider found, and a missing provider throws NullPointerException naming the
 * interface.
 */
package fox.mods.so_picky.platform;

import fox.mods.so_picky.Constants;
import fox.mods.so_picky.platform.services.IPlatformPacket;

import java.util.ServiceLoader;

public class Services {

	public static final IPlatformPacket PACKET = load(IPlatformPacket.class);

	public static <T> T load(Class<T> clazz) {
		final T loadedService = ServiceLoader.load(clazz)
				.findFirst()
				.orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
		Constants.LOG.debug("Loaded {} for service {}", loadedService, clazz);
		return loadedService;
	}
}
