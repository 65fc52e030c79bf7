/*
 * Optional Lootr integration. Every method returns false at once when SoPicky.lootr is off, so
 * callers can call them without checking first. Lootr keeps a separate inventory for each player
 * and records who has opened a container. These helpers use that record to block repeat looting.
 * On a pick, they clear the player's own copy and mark the player as an opener, so the shared
 * block or entity is kept. handleBlockBroken and handleKillEntity only report whether the target
 * is a Lootr container.
 */
package fox.mods.so_picky.util;

import fox.mods.so_picky.SoPicky;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import noobanidus.mods.lootr.common.api.LootrAPI;
import noobanidus.mods.lootr.common.api.data.ILootrSavedData;
import noobanidus.mods.lootr.common.api.data.blockentity.ILootrBlockEntity;
import noobanidus.mods.lootr.common.api.data.entity.ILootrEntity;
import noobanidus.mods.lootr.common.api.data.inventory.ILootrInventory;

public class LootrUtils {

    /**
     * Works only for server players on a Lootr block. If this player has already opened it, the
     * event is cancelled with SUCCESS and true is returned. A block not yet opened, or a non-Lootr
     * block, gives false so normal handling goes on.
     */
    public static boolean handleRightClickBlock(BlockEntity blockEntity, Player player, PlayerInteractEvent.RightClickBlock event) {
        if(!SoPicky.lootr) return false;

        if(blockEntity != null && player instanceof ServerPlayer serverPlayer) {
            ILootrBlockEntity lootrBe = LootrAPI.resolveBlockEntity(blockEntity);
            if(lootrBe != null) {
                ILootrSavedData data = LootrAPI.getData(lootrBe);
                // Missing saved data counts as not yet looted.
                boolean alreadyLooted = data != null && data.hasServerOpened(serverPlayer.getUUID());

                if(alreadyLooted) {
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the player's own Lootr inventory, records them as an opener, and returns true. It
     * returns true only when saved data exists. If the data is null, false is returned even though
     * the inventory may already be cleared, and NetworkHandler then removes the block.
     */
    public static boolean handlePickItemFromBlock(BlockEntity be, Player player) {
        if(!SoPicky.lootr) return false;

        if(be != null && player instanceof ServerPlayer serverPlayer) {
            ILootrBlockEntity lootrBe = LootrAPI.resolveBlockEntity(be);
            if(lootrBe != null) {
                ILootrInventory inv = LootrAPI.getInventory(lootrBe, serverPlayer);
                if(inv != null) inv.clearContent();

                ILootrSavedData data = LootrAPI.getData(lootrBe);
                if(data != null) {
                    data.addOpener(serverPlayer);
                    lootrBe.performUpdate();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The event is not touched. The result is true for any Lootr block broken by a server player.
     */
    public static boolean handleBlockBroken(BlockEntity blockEntity, Player player, BlockEvent.BreakEvent event) {
        if(!SoPicky.lootr) return false;

        return blockEntity != null && LootrAPI.resolveBlockEntity(blockEntity) != null && player instanceof ServerPlayer;
    }

    /**
     * Unlike the block version, this does not cancel the event. The caller must act on a true
     * result itself.
     */
    public static boolean handleRightClickEntity(Entity target, Player player, PlayerInteractEvent.EntityInteract event) {
        if(!SoPicky.lootr) return false;

        if(target != null && player instanceof ServerPlayer serverPlayer) {
            ILootrEntity lootrEntity = LootrAPI.resolveEntity(target);
            if(lootrEntity != null) {
                ILootrSavedData data = LootrAPI.getData(lootrEntity);
                // True only when saved data exists and shows this player has already opened the
                // entity.
                return data != null && data.hasServerOpened(serverPlayer.getUUID());
            }
        }
        return false;
    }

    /**
     * Same steps as handlePickItemFromBlock, applied to a Lootr entity. A true result makes
     * NetworkHandler keep the entity instead of discarding it.
     */
    public static boolean handlePickItemFromEntity(Entity target, Player player) {
        if(!SoPicky.lootr) return false;

        if(target != null && player instanceof ServerPlayer serverPlayer) {
            ILootrEntity lootrEntity = LootrAPI.resolveEntity(target);
            if(lootrEntity != null) {
                ILootrInventory inv = LootrAPI.getInventory(lootrEntity, serverPlayer);
                if(inv != null) inv.clearContent();

                ILootrSavedData data = LootrAPI.getData(lootrEntity);
                if(data != null) {
                    data.addOpener(serverPlayer);
                    lootrEntity.performUpdate();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for any Lootr entity, whatever killed it.
     */
    public static boolean handleKillEntity(Entity target) {
        if(!SoPicky.lootr) return false;

        if(target != null) {
            ILootrEntity lootrEntity = LootrAPI.resolveEntity(target);
            return lootrEntity != null;
        }
        return false;
    }
}
