// Stand-in for Minecraft's VaultServerData: the players a vault has rewarded.
package net.minecraft.world.level.block.entity.vault;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class VaultServerData {

    private final Set<UUID> rewardedPlayers = new HashSet<>();

    private boolean hasRewardedPlayer(Player player) {
        return rewardedPlayers.contains(player.getUUID());
    }

    /**
     * Keeps every UUID, where Minecraft caps the set at 128 players.
     */
    public void addToRewardedPlayers(Player player) {
        rewardedPlayers.add(player.getUUID());
    }
}
