/*
 * Runs the pick flow with the Lootr integration on. A Lootr chest or minecart gives each player
 * one pick, stays in the level and records that player as having opened it. Breaking a Lootr chest
 * is left uncancelled, and a vanilla chest is still picked and removed as usual.
 */
package fox.mods.so_picky;

import static fox.mods.so_picky.TestWorld.POS;
import static fox.mods.so_picky.TestWorld.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.so_picky.util.LootrUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import noobanidus.mods.lootr.common.api.LootrAPI;
import noobanidus.mods.lootr.common.api.data.inventory.ILootrInventory;
import noobanidus.mods.lootr.common.block.entity.LootrChestBlockEntity;
import noobanidus.mods.lootr.common.entity.LootrChestMinecartEntity;
import org.junit.jupiter.api.Test;

class LootrCompatTest {

    /**
     * Passing true loads the mod with Lootr present, the case in which SoPickyTest shows the lootr
     * flag set.
     */
    private final TestWorld world = new TestWorld(true);

    LootrCompatTest() throws Exception {
    }

    @Test
    void aLootrChestIsPickedOncePerPlayerAndStays() {
        LootrChestBlockEntity chest = world.place(new LootrChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        assertTrue(world.rightClick(world.player).isCanceled());
        // An extra coal goes into this player's Lootr inventory, so the test can check that the
        // pick clears that inventory.
        ILootrInventory inventory = LootrAPI.getInventory(chest, world.player);
        inventory.items.add(new ItemStack(TestWorld.item("coal")));

        world.click(0);
        world.click(1); // a second click before the screen closes gives nothing more
        // The player holds only one stack, because the second click added nothing.
        assertEquals(1, world.player.getInventory().size());
        assertTrue(inventory.items.isEmpty());
        // The pick records this player as having opened the chest on the server side.
        assertTrue(LootrAPI.getData(chest).hasServerOpened(world.player.getUUID()));
        // The same chest object is still at POS, unlike a picked vanilla chest.
        assertSame(chest, world.level.getBlockEntity(POS));

        // The screen is cleared by hand so the next right-click shows whether a new one opens.
        Minecraft.getInstance().screen = null;
        // A player who has already picked still gets the event cancelled, but no screen opens.
        assertTrue(world.rightClick(world.player).isCanceled());
        assertNull(Minecraft.getInstance().screen);

        // A second player becomes the client player and gets a screen for the same chest.
        ServerPlayer other = new ServerPlayer(world.level);
        Minecraft.getInstance().player = other;
        world.rightClick(other);
        assertNotNull(Minecraft.getInstance().screen);
    }

    @Test
    void breakingALootrChestIsLeftToLootr() {
        world.place(new LootrChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        // Unlike a vanilla loot chest, breaking this one is not cancelled, nothing drops, and the
        // block entity stays in place.
        assertFalse(world.post(new BlockEvent.BreakEvent(POS, world.player)).isCanceled());
        assertTrue(world.level.getAllEntities().isEmpty());
        assertNotNull(world.level.getBlockEntity(POS));
    }

    @Test
    void aLootrMinecartIsKeptAndRemembersItsOpener() {
        LootrChestMinecartEntity minecart = new LootrChestMinecartEntity(world.level, 3, 64, 3, table("treasure"));
        world.level.addFreshEntity(minecart);
        world.post(new PlayerInteractEvent.EntityInteract(world.player, minecart));
        world.click(0);
        // As with the chest, the second click gives nothing.
        world.click(1);

        assertEquals(1, world.player.getInventory().size());
        assertSame(minecart, world.level.getEntity(minecart.getUUID()));
        assertTrue(LootrAPI.getData(minecart).hasServerOpened(world.player.getUUID()));
        // handleKillEntity returns true for the Lootr minecart and false for a plain MinecartChest
        // with no table.
        assertTrue(LootrUtils.handleKillEntity(minecart));
        assertFalse(LootrUtils.handleKillEntity(new MinecartChest(world.level, 0, 0, 0, null)));
    }

    @Test
    void aVanillaChestIsStillPickedAndRemoved() {
        // Even with Lootr loaded, a vanilla chest is removed after its pick.
        world.place(new ChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        world.rightClick(world.player);
        world.click(0);
        assertEquals(1, world.player.getInventory().size());
        assertNull(world.level.getBlockEntity(POS));
    }
}
