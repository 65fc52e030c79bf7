/*
 * Gives access to VaultServerData.hasRewardedPlayer through reflection. The method is looked up
 * and made accessible once, when the class loads. If it is not found, class loading fails with a
 * RuntimeException, so every later use of this class fails as well.
 */
package fox.mods.so_picky.util;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.vault.VaultServerData;

public class VaultReflect {

    // hasRewardedPlayer is not accessible, so it is called reflectively
    private static final Method HAS_REWARDED_PLAYER;

    static {
        try {
            HAS_REWARDED_PLAYER = VaultServerData.class.getDeclaredMethod("hasRewardedPlayer", Player.class);
            HAS_REWARDED_PLAYER.setAccessible(true);
        } catch(NoSuchMethodException e) {
            throw new RuntimeException("VaultServerData#hasRewardedPlayer signature changed", e);
        }
    }

    public static boolean hasRewarded(VaultServerData data, Player player) {
        try {
            // The Boolean returned by invoke is unboxed. Any reflective failure, including an
            // exception thrown inside the method, is rethrown wrapped in a RuntimeException.
            return (boolean) HAS_REWARDED_PLAYER.invoke(data, player);
        } catch(ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
