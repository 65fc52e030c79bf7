/*
 * Handles trial vaults. A right click passes only if the player holds the key, has not been
 * rewarded yet, and the vault is ACTIVE. The vault's loot table is then previewed, recorded as an
 * offer in NetworkHandler under the vault's position, and sent as a pick screen. When the pick
 * comes back, handleGetItemFromTrialVault uses up one key and marks the player as rewarded, so
 * NetworkHandler keeps the vault block.
 */
package fox.mods.so_picky.util;

import fox.mods.so_picky.LootPreview;
import fox.mods.so_picky.network.handler.NetworkHandler;
import fox.mods.so_picky.network.packet.OpenPickScreenFromBlockPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultServerData;
import net.minecraft.world.level.block.entity.vault.VaultState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class OtherLootUtils {

    public static boolean handleRightClickTrialVault(BlockEntity blockEntity, Player player, PlayerInteractEvent.RightClickBlock event) {
        if(blockEntity != null && player instanceof ServerPlayer serverPlayer && blockEntity instanceof VaultBlockEntity vaultBlockEntity) {
            // Only the item type of the main-hand stack is compared here. This early true, and the
            // two below, return without cancelling the event.
            if(!player.getMainHandItem().is(vaultBlockEntity.getConfig().keyItem().getItem())) return true;

            VaultServerData serverData = vaultBlockEntity.getServerData();
            // VaultReflect reads the vault's rewarded-player record.
            if(VaultReflect.hasRewarded(serverData, player)) return true;

            // Any vault state other than ACTIVE counts as inactive.
            boolean isInactive = vaultBlockEntity.getBlockState().getValue(VaultBlock.STATE) != VaultState.ACTIVE;
            if(isInactive) return true;

            ResourceKey<LootTable> lootTableKey = vaultBlockEntity.getConfig().lootTable();
            // With no loot table, false is returned and the event is left as it is.
            if(lootTableKey == null) return false;

            LootPreview.Result result = LootPreview.previewPickableStacks(serverPlayer.serverLevel(), event.getPos(), event.getEntity(), lootTableKey);
            // The offer is recorded before the packet is sent and is keyed by the event position.
            // The pick packet must name that same BlockPos to be accepted.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenPickScreenFromBlockPacket(NetworkHandler.offer(serverPlayer, event.getPos(), result.stacks()), event.getPos()));

            // Loot entries the preview could not resolve are listed to the player in chat.
            if(!result.unresolvedDynamicEntries().isEmpty()) {
                event.getEntity().sendSystemMessage(Component.literal(
                        "(plus dynamic drops that can't be previewed: " + result.unresolvedDynamicEntries() + ")"));
            }

            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return true;
        }
        return false;
    }

    /**
     * Succeeds only when the main-hand stack has the same item and components as the vault's key.
     * Otherwise it returns false, and NetworkHandler then goes on to clear and remove the block.
     */
    public static boolean handleGetItemFromTrialVault(BlockEntity blockEntity, Player player, BlockPos pos) {
        if(blockEntity instanceof VaultBlockEntity vaultBlockEntity && player instanceof ServerPlayer serverPlayer && serverPlayer.level() instanceof ServerLevel) {
            ItemStack heldKey = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND);
            if(!ItemStack.isSameItemSameComponents(heldKey, vaultBlockEntity.getConfig().keyItem())) return false;

            // The key is used up here, at the pick, not at the right click. Opening the screen and
            // closing it without picking costs nothing.
            heldKey.shrink(1);
            vaultBlockEntity.getServerData().addToRewardedPlayers(serverPlayer);
            return true;
        }
        return false;
    }
}
