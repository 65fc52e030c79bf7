/*
 * Asks the platform for its name, whether a mod is loaded, and whether this is a development
 * environment.
 */
package fox.mods.so_picky.platform.services;

public interface IPlatformHelper {

    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    /**
     * Maps the development flag to "development" or "production".
     */
    default String getEnvironmentName() {
        return isDevelopmentEnvironment() ? "development" : "production";
    }

}
