// Stand-in for Lootr's ILootrSavedData: a Lootr container's openers.
package noobanidus.mods.lootr.common.api.data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ILootrSavedData {

    private final Set<UUID> openers = new HashSet<>();

    public boolean hasServerOpened(UUID player) {
        return openers.contains(player);
    }

    public void addOpener(Player player) {
        openers.add(player.getUUID());
    }
}
