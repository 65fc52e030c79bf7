/*
 * Server-side handlers that replace normal looting of containers whose loot table is still set.
 * Right-clicking such a block container or container entity previews the table through
 * LootPreview, sends the player a packet to open the pick screen with those stacks, and cancels
 * the interaction. Breaking such a block instead drops one random previewed stack. The optional
 * Lootr path, and for blocks the trial vault path, run first and end handling when they report
 * success. Anything else, including containers whose loot table is null, falls through to normal
 * behavior.
 */
package fox.mods.so_picky.event;

import fox.mods.so_picky.LootPreview;
import fox.mods.so_picky.SoPicky;
import fox.mods.so_picky.network.handler.NetworkHandler;
import fox.mods.so_picky.network.packet.OpenPickScreenFromBlockPacket;
import fox.mods.so_picky.network.packet.OpenPickScreenFromEntityPacket;
import fox.mods.so_picky.util.LootUtils;
import fox.mods.so_picky.util.LootrUtils;
import fox.mods.so_picky.util.OtherLootUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "so_picky", bus = EventBusSubscriber.Bus.GAME)
public final class LootPreviewListener {
    private LootPreviewListener() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        final Level level = event.getLevel();
        // Client-side calls and non-server levels are ignored, since all preview work needs the
        // ServerLevel.
        if (level.isClientSide() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        final BlockEntity blockEntity = serverLevel.getBlockEntity(event.getPos());
        // Lootr is only consulted when SoPicky.lootr is set, and a handled result skips the
        // vanilla-container path below.
        if (SoPicky.lootr) {
            final boolean lootrHandled = LootrUtils.handleRightClickBlock(blockEntity, event.getEntity(), event);
            if (lootrHandled) return;
        }

        final boolean trialVaultHandled = OtherLootUtils.handleRightClickTrialVault(blockEntity, event.getEntity(), event);
        if (trialVaultHandled) return;

        // Only randomizable containers carry a loot-table key to preview.
        if (!(blockEntity instanceof RandomizableContainer container)) {
            return;
        }

        final ResourceKey<LootTable> lootTableKey = container.getLootTable();
        // A null key means there is no pending table to preview, so the normal interaction goes
        // ahead.
        if (lootTableKey == null) {
            return;
        }

        final LootPreview.Result result = LootPreview.previewPickableStacks(serverLevel, event.getPos(), event.getEntity(), lootTableKey);
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // The packet carries the value NetworkHandler.offer returns for this player, position
            // and stacks, plus the position itself, so the client's pick can name the block.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenPickScreenFromBlockPacket(NetworkHandler.offer(serverPlayer, event.getPos(), result.stacks()), event.getPos()));
        }

        // Entries the preview couldn't resolve are listed in chat rather than shown as buttons.
        if (!result.unresolvedDynamicEntries().isEmpty()) {
            event.getEntity().sendSystemMessage(Component.literal("(plus dynamic drops that can't be previewed: "
                    + result.unresolvedDynamicEntries() + ")"));
        }

        // Cancelling with SUCCESS stops the container from opening normally; this happens even
        // when the player is not a ServerPlayer and no screen was sent.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClickEntity(final PlayerInteractEvent.EntityInteract event) {
        final Level level = event.getLevel();
        if (level.isClientSide() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Unlike the block handler, the container-entity check comes before the Lootr check, so
        // Lootr only sees ContainerEntity targets.
        if (!(event.getTarget() instanceof ContainerEntity container)) {
            return;
        }

        if (SoPicky.lootr) {
            final boolean lootrHandled = LootrUtils.handleRightClickEntity(event.getTarget(), event.getEntity(), event);
            if (lootrHandled) return;
        }

        final ResourceKey<LootTable> lootTableKey = container.getLootTable();
        if (lootTableKey == null) {
            return;
        }

        final LootPreview.Result result = LootPreview.previewPickableStacks(serverLevel, event.getPos(), event.getEntity(), lootTableKey);
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // The entity path keys both the offer and the packet by the target's UUID instead of a
            // position.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenPickScreenFromEntityPacket(NetworkHandler.offer(serverPlayer, event.getTarget().getUUID(), result.stacks()), event.getTarget().getUUID()));
        }

        if (!result.unresolvedDynamicEntries().isEmpty()) {
            event.getEntity().sendSystemMessage(Component.literal("(plus dynamic drops that can't be previewed: "
                    + result.unresolvedDynamicEntries() + ")"));
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onBlockBroken(final BlockEvent.BreakEvent event) {
        final Player player = event.getPlayer();
        // The level comes from the breaking player, and the check below requires it to be a
        // ServerLevel.
        final Level level = player.level();
        if (level.isClientSide() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        final BlockEntity blockEntity = serverLevel.getBlockEntity(event.getPos());
        if (SoPicky.lootr) {
            final boolean lootrHandled = LootrUtils.handleBlockBroken(blockEntity, player, event);
            if (lootrHandled) return;
        }

        if (!(blockEntity instanceof RandomizableContainer container)) {
            return;
        }

        final ResourceKey<LootTable> lootTableKey = container.getLootTable();
        if (lootTableKey == null) {
            return;
        }

        final LootPreview.Result result = LootPreview.previewPickableStacks(serverLevel, event.getPos(), player, lootTableKey);

        // One stack is picked at random from the preview and copied, so the dropped entity doesn't
        // share the instance held in the preview list.
        final ItemStack stack = LootUtils.getRandom(result.stacks(), RandomSource.create()).copy();

        final BlockEntity be = level.getBlockEntity(event.getPos());
        // The container is emptied before removal so none of its existing contents are left behind
        // when the block goes.
        if (be instanceof Container inventory) {
            inventory.clearContent();
        }

        // Kill both the tile entity and the block itself:
        level.removeBlockEntity(event.getPos());
        // The block is removed directly rather than destroyed, so no normal block drops are
        // produced and the picked stack is the only item spawned.
        level.removeBlock(event.getPos(), false);
        // The item spawns at the block's corner X and Z, raised by 0.5, while the particles below
        // use the block centre.
        final ItemEntity itemEntity = new ItemEntity(level, event.getPos().getX(), event.getPos().getY() + 0.5, event.getPos().getZ(), stack);

        serverLevel.sendParticles(ParticleTypes.END_ROD,
                event.getPos().getX() + 0.5,     // X
                event.getPos().getY() + 0.5,     // Y
                event.getPos().getZ() + 0.5,     // Z
                10,                              // count
                0.25, 0.5, 0.25,          // offset
                0.05                             // speed
        );

        level.addFreshEntity(itemEntity);
        // Cancelling stops the normal break from running after the block has already been removed
        // here.
        event.setCanceled(true);
    }
}
