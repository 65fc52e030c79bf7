/*
 * Checks PickScreen's layout and input on the stub client's 427-by-240 GUI. The tests cover a
 * centred grid of item buttons with at most six columns that fit the width, wheel scrolling
 * clamped to the grid's range, and buttons that work only when wholly visible. They also check the
 * scrollbar's pixels, keeping the offset in range on resize, and Escape closing the screen.
 */
package fox.mods.so_picky;

import static fox.mods.so_picky.TestWorld.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fox.mods.so_picky.client.screen.PickScreen;
import fox.mods.so_picky.network.handler.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class PickScreenTest {

    private final TestWorld world = new TestWorld(false);
    private final Minecraft minecraft = Minecraft.getInstance();

    PickScreenTest() throws Exception {
        // Each test starts with a treasure chest at POS, the position that open() offers against.
        world.place(new ChestBlockEntity(POS, TestWorld.table("treasure")), TestWorld.chest());
    }

    /**
     * setScreen runs init at 427 by 240, so the buttons exist as soon as this returns.
     */
    private PickScreen open(int items) {
        // Offered as the server offers what it sends, so that a click is a pick the server accepts.
        List<ItemStack> stacks = NetworkHandler.offer(world.player, POS, new ArrayList<>(Collections.nCopies(items, new ItemStack(TestWorld.item("apple")))));
        PickScreen screen = new PickScreen(stacks, POS, null);
        minecraft.setScreen(screen);
        return screen;
    }

    /**
     * Gives one x per grid column: the buttons' distinct x positions, sorted.
     */
    private List<Integer> columns() {
        return world.buttons().stream().map(Button::getX).distinct().sorted().toList();
    }

    @Test
    void theGridHasAtMostSixColumnsThatFitAndIsCentred() {
        PickScreen screen = open(4);
        // Four 24-pixel columns with 4-pixel gaps are 108 wide, so the first column is at (427 −
        // 108) / 2 = 159 and each next column is 28 further.
        assertEquals(List.of(159, 187, 215, 243), columns());

        screen = open(20);
        assertEquals(6, columns().size());
        // Six columns are 164 wide, so the first is at (427 − 164) / 2 = 131.
        assertEquals((427 - (6 * 24 + 5 * 4)) / 2, columns().get(0));

        // At width 100 the grid has two columns, 52 wide, so the first is at (100 − 52) / 2 = 24.
        screen.init(minecraft, 100, 240);
        assertEquals(List.of(24, 52), columns());
    }

    @Test
    void aTallGridScrollsByWheelWithinItsRangeAndOnlyWhollyVisibleButtonsWork() {
        PickScreen screen = open(60);
        List<Button> buttons = world.buttons();
        // 60 stacks make 10 rows of 6; only 42 buttons, 7 rows, start visible and active.
        assertEquals(42, buttons.stream().filter(button -> button.visible && button.active).count());
        // The last button is not wholly visible, so clicking it picks nothing.
        world.click(59);
        assertTrue(world.player.getInventory().isEmpty());

        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen.render(graphics, 0, 0, 0);
        // The grey run at x 418 spans y 20 through 163, 144 pixels, and stops at 164.
        assertEquals(0xFFAAAAAA, graphics.image.getRGB(418, 20));
        assertEquals(0xFFAAAAAA, graphics.image.getRGB(418, 20 + 143));
        assertTrue(graphics.image.getRGB(418, 20 + 144) != 0xFFAAAAAA);

        // One notch down moves the grid up 18 pixels, from 20 to 2; the first row is then partly
        // cut off, so it is hidden.
        screen.mouseScrolled(0, 0, 0, -1);
        assertEquals(2, buttons.get(0).getY());
        assertFalse(buttons.get(0).visible);
        // Ten notches overshoot, so the offset is clamped and the last button stops at y 196.
        screen.mouseScrolled(0, 0, 0, -10);
        assertEquals(196, buttons.get(59).getY());
        // Scrolling up past the top clamps back to the starting y of 20.
        screen.mouseScrolled(0, 0, 0, 20);
        assertEquals(20, buttons.get(0).getY());

        // At the bottom the last button is wholly visible, so its click gives one pick.
        screen.mouseScrolled(0, 0, 0, -10);
        world.click(59);
        assertEquals(1, world.player.getInventory().size());
    }

    @Test
    void initAfterAResizeKeepsTheOffsetInsideTheNewRange() {
        PickScreen screen = open(60);
        screen.mouseScrolled(0, 0, 0, -10);
        // At height 300 the scroll range is smaller, so the offset from scrolling to the bottom is
        // clamped to 16, and the first button sits at 20 − 16 = 4.
        screen.init(minecraft, 427, 300);
        assertEquals(20 - 16, world.buttons().get(0).getY());
    }

    @Test
    void escapeClosesTheScreen() {
        // 256 is the Escape key code that the stub Screen closes on.
        open(1).keyPressed(256, 0, 0);
        assertNull(minecraft.screen);
    }
}
