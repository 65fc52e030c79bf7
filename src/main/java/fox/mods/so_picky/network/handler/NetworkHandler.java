package fox.mods.so_picky.network.handler;

import fox.mods.so_picky.SoPicky;
import fox.mods.so_picky.network.packet.PickItemFromBlockPacket;
import fox.mods.so_picky.network.packet.PickItemFromEntityPacket;
import fox.mods.so_picky.util.LootrUtils;
import fox.mods.so_picky.util.OtherLootUtils;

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

    public static void pickItemFromBlockPacket(PickItemFromBlockPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            Level level = player.level();

            BlockPos blockPos = packet.blockPos();
            ItemStack itemStack = packet.itemStack();

            if(level.getBlockState(blockPos).isAir()) return;

            BlockEntity be = level.getBlockEntity(blockPos);

            if(level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.END_ROD, blockPos.getX() + 0.5,
                        blockPos.getY() + 0.5, blockPos.getZ() + 0.5, 10, 0.25, 0.5, 0.25, 0.05);
            }

            player.addItem(itemStack);
            player.closeContainer();

            if(SoPicky.lootr) {
                boolean lootrHandled = LootrUtils.handlePickItemFromBlock(be, player);
                if(lootrHandled) return;
            }

            boolean trialVaultHandled = OtherLootUtils.handleGetItemFromTrialVault(be, player, blockPos);
            if(trialVaultHandled) return;

            if(be instanceof Container container) container.clearContent();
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
            if(level instanceof ServerLevel serverLevel) {
                entity = serverLevel.getEntity(uuid);
            }
            if(entity == null) return;

            if(level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.END_ROD, entity.getX() + 0.5,
                        entity.getY() + 0.5, entity.getZ() + 0.5, 10, 0.25, 0.5, 0.25, 0.05);
            }

            player.addItem(itemStack);
            player.closeContainer();

            if(SoPicky.lootr) {
                boolean lootrHandled = LootrUtils.handlePickItemFromEntity(entity, player);
                if(lootrHandled) return;
            }

            if(entity instanceof ContainerEntity container) container.clearContent();
            entity.discard();
        });
    }
}
