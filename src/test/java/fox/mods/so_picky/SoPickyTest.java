/*
 * Loads the mod twice through the launcher, first without Lootr and then with it. Each load checks
 * the lootr flag, and the first also checks the payload types registered in each direction,
 * compared by id in the map's order.
 */
package fox.mods.so_picky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class SoPickyTest {

    /**
     * Turns each registered payload type into its id string, for example so_picky:pick_item_block.
     */
    private static List<String> ids(Map<CustomPacketPayload.Type<?>, ?> registered) {
        return registered.keySet().stream().map(type -> type.id().toString()).toList();
    }

    @Test
    void loadingRegistersThePayloadsAndTheLootrFlagFollowsModList() throws Exception {
        Launcher.load(false);
        assertFalse(SoPicky.lootr);
        assertEquals(List.of("so_picky:pick_item_block", "so_picky:pick_item_entity"), ids(PayloadRegistrar.TO_SERVER));
        assertEquals(List.of("so_picky:open_pick_screen_block", "so_picky:open_pick_screen_entity"), ids(PayloadRegistrar.TO_CLIENT));

        Launcher.load(true);
        assertTrue(SoPicky.lootr);
    }
}
