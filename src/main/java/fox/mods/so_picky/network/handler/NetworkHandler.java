/*
 * Runs the server side of a pick. offer records, for each player, the container key (a BlockPos
 * for blocks, the entity UUID for entities) and the stacks sent in the open-screen packet. When a
 * pick packet arrives, wasOffered takes that record out and checks that both the key and the stack
 * match. A valid pick gives the stack to the player and closes their open menu. Lootr or
 * trial-vault handling then gets the first chance to keep the container; otherwise the block or
 * entity is emptied and removed. All handler work is queued onto the server thread through the
 * payload context.
 */
package fox.mods.so_picky.network.handler;

import fox.mods.so_picky.SoPicky;
import fox.mods.so_picky.network.packet.PickItemFromBlockPacket;
import fox.mods.so_picky.network.packet.PickItemFromEntityPacket;
import fox.mods.so_picky.util.LootrUtils;
import fox.mods.so_picky.util.OtherLootUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NetworkHandler {

    // The stacks last shown to each player and the container they came from. A pick must name that
    // container and one of those stacks, and uses the offer up.
    private static final Map<UUID, Map.Entry<Object, List<ItemStack>>> OFFERS = new HashMap<>();

    /**
     * Overwrites any earlier offer for this player, so only the latest screen can be picked from.
     * The list is returned unchanged so a caller can build the packet inline, as OtherLootUtils
     * does.
     */
    public static List<ItemStack> offer(Player player, Object container, List<ItemStack> stacks) {
        OFFERS.put(player.getUUID(), Map.entry(container, stacks));
        return stacks;
    }

    /**
     * The offer is removed before it is checked, so one offer allows at most one pick, and a pick
     * that fails the check also uses it up. The key is compared with equals, so a BlockPos offer
     * never matches an entity UUID. ItemStack.matches requires the same item, count and
     * components.
     */
    private static boolean wasOffered(Player player, Object container, ItemStack itemStack) {
        Map.Entry<Object, List<ItemStack>> offer = OFFERS.remove(player.getUUID());
        return offer != null && offer.getKey().equals(container)
                && offer.getValue().stream().anyMatch(stack -> ItemStack.matches(stack, itemStack));
    }

    public static void pickItemFromBlockPacket(PickItemFromBlockPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            Level level = player.level();

            BlockPos blockPos = packet.blockPos();
            ItemStack itemStack = packet.itemStack();

            // If the block is already air, nothing is given and the offer is left in place.
            if(level.getBlockState(blockPos).isAir()) return;
            // wasOffered runs before the 4.0-block reach check, so an out-of-reach pick still uses
            // up the offer.
            if(!wasOffered(player, blockPos, itemStack) || !player.canInteractWithBlock(blockPos, 4.0)) return;

            // The block entity is read here because the Lootr and vault handlers below need it
            // before the block is removed.
            BlockEntity be = level.getBlockEntity(blockPos);

            if(level instanceof ServerLevel serverLevel) {
                // Sends 10 particles at the block centre (+0.5 on each axis), spread
                // 0.25/0.5/0.25, with speed 0.05.
                serverLevel.sendParticles(ParticleTypes.END_ROD, blockPos.getX() + 0.5,
                        blockPos.getY() + 0.5, blockPos.getZ() + 0.5, 10, 0.25, 0.5, 0.25, 0.05);
            }

            // addItem shrinks the given stack by the amount that fits, and any remainder is
            // dropped next to the player. For example, 64 items with room for 40 leaves 24 to
            // drop.
            player.addItem(itemStack);
            if(!itemStack.isEmpty()) player.drop(itemStack, false);
            // Closes any menu the player has open, so it does not keep showing the container after
            // the pick.
            player.closeContainer();

            // When Lootr handles the pick, the player's own Lootr copy is cleared and the shared
            // block stays.
            if(SoPicky.lootr) {
                boolean lootrHandled = LootrUtils.handlePickItemFromBlock(be, player);
                if(lootrHandled) return;
            }

            // For a vault, one key is used up, the player is marked as rewarded, and the vault
            // block is kept.
            boolean trialVaultHandled = OtherLootUtils.handleGetItemFromTrialVault(be, player, blockPos);
            if(trialVaultHandled) return;

            // Empties the container before removing it, so none of its other stacks remain behind.
            if(be instanceof Container container) container.clearContent();
            // The block entity is removed first, then the block.
            level.removeBlockEntity(blockPos);
            level.removeBlock(blockPos, false);
        });
    }

    public static void pickItemFromEntityPacket(PickItemFromEntityPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            Level level = player.level();
            UUID uuid = packet.uuid();
            ItemStack itemStack = packet.itemStack();

            Entity entity = null;
            // Entities are looked up by UUID only in a ServerLevel. Anywhere else, entity stays
            // null and the pick is ignored.
            if(level instanceof ServerLevel serverLevel) {
                entity = serverLevel.getEntity(uuid);
            }
            if(entity == null) return;
            // As with blocks, the offer is used up before the reach check runs.
            if(!wasOffered(player, uuid, itemStack) || !player.canInteractWithEntity(entity, 4.0)) return;

            if(level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.END_ROD, entity.getX() + 0.5,
                        entity.getY() + 0.5, entity.getZ() + 0.5, 10, 0.25, 0.5, 0.25, 0.05);
            }

            // Same flow as for blocks: the leftover is dropped, the menu is closed, and Lootr gets
            // the first chance to keep the entity.
            player.addItem(itemStack);
            if(!itemStack.isEmpty()) player.drop(itemStack, false);
            player.closeContainer();

            if(SoPicky.lootr) {
                boolean lootrHandled = LootrUtils.handlePickItemFromEntity(entity, player);
                if(lootrHandled) return;
            }

            // Container entities are emptied before discard, so their other stacks are not left
            // behind.
            if(entity instanceof ContainerEntity container) container.clearContent();
            entity.discard();
        });
    }
}
