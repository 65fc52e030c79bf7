/*
 * Serves as the mod entry point: the constructor runs the common init, then records in a static
 * flag whether the lootr mod is loaded.
 */
package fox.mods.so_picky;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

@Mod(Constants.MOD_ID)
public class SoPicky {

    public static boolean lootr = false;

    public SoPicky(IEventBus eventBus) {

        // Common
        CommonClass.init();

        // Lootr (compat mode flag)
        if(ModList.get().isLoaded("lootr")) {
            lootr = true;
        }
    }

}
