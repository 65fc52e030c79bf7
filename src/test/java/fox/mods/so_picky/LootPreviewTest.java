package fox.mods.so_picky;

import static fox.mods.so_picky.TestWorld.POS;
import static fox.mods.so_picky.TestWorld.names;
import static fox.mods.so_picky.TestWorld.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LootPreviewTest {

    private final TestWorld world = new TestWorld(false);

    LootPreviewTest() throws Exception {
    }

    private static int count(LootPreview.Result result, String name) {
        return result.stacks().get(names(result.stacks()).indexOf(name)).getCount();
    }

    @Test
    void exampleTableGivesEveryDropThatNoNonRandomConditionRulesOut() {
        LootPreview.Result result = LootPreview.previewPickableStacks(world.level, POS, world.player, table("treasure"));

        // item, tag (diamond already seen), chance entry, referenced table (which references itself),
        // inline table, and every child of group, alternatives and sequence; no bread without the tool
        assertEquals(List.of("diamond", "emerald", "gold_ingot", "iron_ingot", "apple", "book", "coal", "stick", "flint", "redstone"),
                names(result.stacks()));
        // table, then pool, then entry functions: the last set_count wins; the tag's diamond does not replace the first
        assertTrue(count(result, "diamond") >= 3 && count(result, "diamond") <= 5);
        assertEquals(2, count(result, "emerald"));
        assertEquals(2, count(result, "gold_ingot"));
        assertEquals(1, count(result, "book"));
        assertEquals(Set.of("minecraft:contents"), result.unresolvedDynamicEntries());
    }

    @Test
    void matchToolPassesOnlyWithTheToolInHand() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TestWorld.item("diamond_pickaxe")));
        LootPreview.Result withTool = LootPreview.previewPickableStacks(world.level, POS, world.player, table("treasure"));
        assertEquals(2, count(withTool, "bread"));

        LootPreview.Result noPlayer = LootPreview.previewPickableStacksNoPlayer(world.level, POS, table("treasure"));
        assertFalse(names(noPlayer.stacks()).contains("bread"));
        assertTrue(names(noPlayer.stacks()).contains("apple"));
    }

    @Test
    void undecodableConditionsPassAndBadFunctionListsAndEmptyStacksAreDropped() {
        LootPreview.Result result = LootPreview.previewPickableStacks(world.level, POS, world.player, table("rules"));

        // the pool's weather condition cannot be decoded and passes; emerald's list holds an unknown
        // function, so none of it applies; the count-0 apple is dropped and the next apple fills the slot;
        // the referenced table is walked only on its first (count-0) visit, so no book
        assertEquals(List.of("emerald", "apple"), names(result.stacks()));
        assertEquals(1, count(result, "emerald"));
        assertEquals(3, count(result, "apple"));
    }

    @Test
    void missingTableGivesNothing() {
        LootPreview.Result result = LootPreview.previewPickableStacks(world.level, POS, world.player, table("missing"));
        assertTrue(result.stacks().isEmpty() && result.unresolvedDynamicEntries().isEmpty());
    }
}
