/*
 * Runs the pick flow end to end through posted game events and simulated screen clicks.
 * Right-clicking a loot chest or a chest minecart must cancel the event and open a pick screen
 * with one button per previewed stack. A click must then move the chosen stack to the player and
 * remove the container. Further tests cover a chest with no table, a full inventory, containers
 * out of reach, and breaking a loot chest. Each test gets its own TestWorld without Lootr.
 */
package fox.mods.so_picky;

import static fox.mods.so_picky.TestWorld.POS;
import static fox.mods.so_picky.TestWorld.names;
import static fox.mods.so_picky.TestWorld.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import fox.mods.so_picky.client.screen.PickScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class ContainerFlowTest {

    /**
     * These are the ten stacks the example treasure table should preview; the tests use only the
     * list's size and whether a name is in it.
     */
    private static final List<String> TREASURE = List.of("diamond", "emerald", "gold_ingot", "iron_ingot", "apple", "book", "coal", "stick", "flint", "redstone");

    /**
     * The world is built per test instance, so under JUnit's default per-method lifecycle each
     * test gets its own level and player, and the screen is cleared.
     */
    private final TestWorld world = new TestWorld(false);

    /**
     * Declared because TestWorld's constructor declares Exception.
     */
    ContainerFlowTest() throws Exception {
    }

    @Test
    void rightClickingALootChestOpensThePickScreenAndPickingEmptiesIt() {
        world.place(new ChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        PlayerInteractEvent.RightClickBlock event = world.rightClick(world.player);

        PickScreen screen = assertInstanceOf(PickScreen.class, Minecraft.getInstance().screen);
        assertEquals("Pick an item", screen.getTitle().getString());
        assertEquals(TREASURE.size(), world.buttons().size());
        // The table's dynamic contents entry has no button, so it is reported to the player in
        // chat instead.
        assertEquals(List.of("(plus dynamic drops that can't be previewed: [minecraft:contents])"), world.player.getChat());
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());

        // click returns the button's message, which reads as the full item id here, so it is
        // compared with id().toString().
        String picked = world.click(3);
        assertEquals(List.of(picked), world.player.getInventory().stream().map(stack -> stack.getItem().id().toString()).toList());
        // A picked vanilla chest is removed: both its block state and its block entity must be
        // gone.
        assertTrue(world.level.getBlockState(POS).isAir());
        assertNull(world.level.getBlockEntity(POS));
        assertEquals(10, world.level.getParticlesSent());
    }

    @Test
    void aChestWithoutALootTableIsLeftAlone() {
        // A null loot table means the event must stay uncancelled and no screen may open.
        world.place(new ChestBlockEntity(POS, null), TestWorld.chest());
        assertFalse(world.rightClick(world.player).isCanceled());
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void rightClickingAChestMinecartOpensThePickScreenAndPickingDiscardsIt() {
        // The minecart is a few blocks from the origin, near enough for its pick to be accepted.
        MinecartChest minecart = new MinecartChest(world.level, 3, 64, 3, table("treasure"));
        world.level.addFreshEntity(minecart);
        // The event is posted directly because TestWorld.rightClick only targets a block at POS.
        assertTrue(world.post(new PlayerInteractEvent.EntityInteract(world.player, minecart)).isCanceled());
        assertEquals(TREASURE.size(), world.buttons().size());

        String picked = world.click(0);
        assertEquals(picked, world.player.getInventory().get(0).getItem().id().toString());
        // A picked minecart is discarded, so looking up its UUID gives null.
        assertNull(world.level.getEntity(minecart.getUUID()));
    }

    @Test
    void aPickThatDoesNotFitTheInventoryIsDroppedAtThePlayer() {
        // 36 bread stacks are added before either container is opened, so both picks must end up
        // in the level as item entities.
        for (int slot = 0; slot < 36; slot++) world.player.addItem(new ItemStack(TestWorld.item("bread")));
        world.place(new ChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        world.rightClick(world.player);
        String fromChest = world.click(0);
        MinecartChest minecart = new MinecartChest(world.level, 3, 64, 3, table("treasure"));
        world.level.addFreshEntity(minecart);
        world.post(new PlayerInteractEvent.EntityInteract(world.player, minecart));
        String fromMinecart = world.click(0);

        // Only the two dropped picks may exist as entities, in pick order. The minecart must
        // already be gone, or it would appear in the list and the cast to ItemEntity would fail.
        assertEquals(List.of(fromChest, fromMinecart), world.level.getAllEntities().stream().map(entity -> ((ItemEntity) entity).getItem().getHoverName().getString()).toList());
    }

    @Test
    void aPickFromAContainerOutOfReachIsRefused() {
        // Twenty blocks along x, far enough that both picks must be refused.
        BlockPos far = new BlockPos(20, 64, 0);
        world.place(new ChestBlockEntity(far, table("treasure")), TestWorld.chest());
        world.post(new PlayerInteractEvent.RightClickBlock(world.player, far));
        // The screen still opens, or buttons() would be empty and get(0) would throw; the refusal
        // happens when the pick reaches the handler.
        world.click(0);
        MinecartChest minecart = new MinecartChest(world.level, 20, 64, 0, table("treasure"));
        world.level.addFreshEntity(minecart);
        world.post(new PlayerInteractEvent.EntityInteract(world.player, minecart));
        world.click(0);

        // Nothing reaches the inventory, and both containers stay in the level.
        assertTrue(world.player.getInventory().isEmpty());
        assertNotNull(world.level.getBlockEntity(far));
        assertNotNull(world.level.getEntity(minecart.getUUID()));
    }

    @Test
    void breakingALootChestDropsOnePreviewableStackAndNothingElse() {
        world.place(new ChestBlockEntity(POS, table("treasure")), TestWorld.chest());
        // Breaking the chest is handled by the mod: the event is cancelled and the mod makes the
        // drop itself.
        assertTrue(world.post(new BlockEvent.BreakEvent(POS, world.player)).isCanceled());

        List<Entity> dropped = world.level.getAllEntities();
        assertEquals(1, dropped.size());
        // names() maps the stack to its id path, so the single drop must be one of the treasure
        // names.
        assertTrue(TREASURE.contains(names(List.of(((ItemEntity) dropped.get(0)).getItem())).get(0)));
        assertTrue(world.level.getBlockState(POS).isAir());
        assertNull(world.level.getBlockEntity(POS));
    }
}
