/*
 * Tests trial vaults through the pick flow. An ACTIVE vault that is right-clicked while the player
 * holds its key previews its extra table. A pick gives the item, uses one key, records the player
 * as rewarded, and leaves the vault in place. Afterwards, or without the key, or while the vault
 * is INACTIVE, the event is not cancelled and no screen opens.
 */
package fox.mods.so_picky;

import static fox.mods.so_picky.TestWorld.POS;
import static fox.mods.so_picky.TestWorld.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import fox.mods.so_picky.util.VaultReflect;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.entity.vault.VaultState;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class TrialVaultTest {

    private final TestWorld world = new TestWorld(false);
    /**
     * Two keys, so that using exactly one leaves a count of 1 to check.
     */
    private final ItemStack key = new ItemStack(TestWorld.item("trial_key"), 2);

    TrialVaultTest() throws Exception {
    }

    private VaultBlockEntity vault(VaultState state) {
        BlockState block = new BlockState("minecraft:vault", Map.of()).setValue(VaultBlock.STATE, state);
        // Places a vault at POS whose key is a single trial_key and whose loot table is
        // example:chests/extra.
        return world.place(new VaultBlockEntity(POS, new VaultConfig(table("extra"), new ItemStack(TestWorld.item("trial_key")))), block);
    }

    @Test
    void withTheKeyAnActiveVaultPreviewsItsTableAndAPickTakesOneKeyAndRewardsThePlayer() {
        VaultBlockEntity vault = vault(VaultState.ACTIVE);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, key);
        assertTrue(world.rightClick(world.player).isCanceled());
        assertEquals(List.of("minecraft:book"), world.buttons().stream().map(button -> button.getMessage().getString()).toList());

        world.click(0);
        assertEquals("[1 minecraft:book]", world.player.getInventory().toString());
        // The held stack drops from 2 keys to 1.
        assertEquals(1, key.getCount());
        // VaultReflect reads the vault's server data to see whether this player has been rewarded.
        assertTrue(VaultReflect.hasRewarded(vault.getServerData(), world.player));
        assertSame(vault, world.level.getBlockEntity(POS));

        Minecraft.getInstance().screen = null;
        // A rewarded player's second right-click is not cancelled and opens nothing.
        assertFalse(world.rightClick(world.player).isCanceled());
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void withoutTheKeyOrWhileInactiveNothingIsShown() {
        vault(VaultState.ACTIVE);
        assertFalse(world.rightClick(world.player).isCanceled());
        assertNull(Minecraft.getInstance().screen);

        // The new vault replaces the one at POS, and the key is now in hand, so only the INACTIVE
        // state prevents the screen.
        vault(VaultState.INACTIVE);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, key);
        assertFalse(world.rightClick(world.player).isCanceled());
        assertNull(Minecraft.getInstance().screen);
    }
}
