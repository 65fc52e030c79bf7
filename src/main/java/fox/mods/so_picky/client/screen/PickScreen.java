/*
 * Shows a scrollable grid of item buttons, one per offered stack, and sends the clicked stack to
 * the server with either a block position or an entity UUID. The constructor takes the stacks and
 * the target and passes the list to LootUtils.shuffle. init then works out columns, rows and a
 * base position for each button, and records each button in entries. Scrolling only changes
 * scrollAmount; updateScrollPositions then moves every recorded button by that offset from its
 * base position and hides any that are not wholly inside the viewport. render draws the widgets
 * and, when the grid is taller than the viewport, a scrollbar based on the same scroll state.
 */
package fox.mods.so_picky.client.screen;

import fox.mods.so_picky.client.screen.widget.ItemButton;
import fox.mods.so_picky.network.packet.PickItemFromBlockPacket;
import fox.mods.so_picky.network.packet.PickItemFromEntityPacket;
import fox.mods.so_picky.platform.Services;
import fox.mods.so_picky.util.LootUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class PickScreen extends Screen {

    // ---- Layout constants (tune to taste) ----
    private static final int BUTTON_SIZE = 24;   // size of each item button
    private static final int PADDING = 4;    // space between cells
    private static final int MAX_COLUMNS = 6;    // cap columns (keeps icons readable)
    private static final int VIEWPORT_MARGIN_X = 20;   // left/right margins for the scroll area
    private static final int VIEWPORT_MARGIN_Y = 20;   // top/bottom margins for the scroll area
    private static final double SCROLL_SPEED = 18.0; // pixels per wheel notch

    // ---- Data ----
    private final List<ItemStack> itemStacks;
    /**
     * The button callback checks blockPos before uuid, so a non-null blockPos wins when both are
     * given, and a click sends nothing when both are null.
     */
    private BlockPos blockPos = null;
    private UUID uuid = null;

    // ---- Widget tracking for scrolling ----
    private record Entry(ItemButton button, int baseX, int baseY) {
    }

    /**
     * Holds one entry per button with its unscrolled position, so every scroll sets Y from the
     * base instead of adding deltas to the current Y.
     */
    private final List<Entry> entries = new ArrayList<>();

    // ---- Scroll state ----
    private double scrollAmount = 0.0; // current vertical offset
    private double maxScroll = 0.0; // max vertical offset
    /**
     * Set in init from the screen height and read by updateScrollPositions and renderScrollbar, so
     * both must run after init.
     */
    private int viewportTop, viewportBottom;

    public PickScreen(List<ItemStack> itemStacks, BlockPos blockPos, UUID uuid) {
        super(Component.translatable("component.so_picky.pick_screen.title"));
        this.itemStacks = itemStacks;
        if (blockPos != null) this.blockPos = blockPos;
        if (uuid != null) this.uuid = uuid;
        // The list is passed to LootUtils.shuffle here, before init lays it out, so the button
        // order is whatever order the list has afterwards.
        LootUtils.shuffle(itemStacks, new Random());
    }

    @Override
    public Component getTitle() {
        return Component.translatable("component.so_picky.pick_screen.title");
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    protected void init() {
        super.init();

        // init can run more than once on the same screen, for example on resize, so old entries
        // are dropped before the grid is rebuilt.
        entries.clear();
        viewportTop = VIEWPORT_MARGIN_Y;
        viewportBottom = this.height - VIEWPORT_MARGIN_Y;

        // Fit as many columns as we can in the available width.
        int viewportHeight = Math.max(BUTTON_SIZE, viewportBottom - viewportTop);
        int availableWidth = Math.max(BUTTON_SIZE, this.width - VIEWPORT_MARGIN_X * 2);
        // Each column costs BUTTON_SIZE + PADDING, and adding PADDING to the width allows for the
        // last column having no gap after it. Example: width 200 gives availableWidth 160 and (160
        // + 4) / 28 = 5 columns.
        int maxColumnsFit = Math.max(1, (availableWidth + PADDING) / (BUTTON_SIZE + PADDING));
        // Columns are capped by MAX_COLUMNS, by what fits and by the item count, but never drop
        // below 1, so the division and modulo below stay valid even with no stacks. Example: 12
        // stacks at width 200 give 5 columns and ceil(12 / 5) = 3 rows.
        int columns = Math.max(1, Math.min(Math.min(MAX_COLUMNS, maxColumnsFit), itemStacks.size()));
        int rows = (int) Math.ceil((double) itemStacks.size() / columns);

        // Compute total grid size (without scroll).
        int gridWidth = columns * BUTTON_SIZE + (columns - 1) * PADDING;
        // With 3 rows this is 3 * 24 + 2 * 4 = 80 pixels, since gaps fall only between rows.
        int gridHeight = rows * BUTTON_SIZE + (rows - 1) * PADDING;

        // Center the grid horizontally; vertically, we’ll center it if it fits; otherwise start at top margin.
        int startX = (this.width - gridWidth) / 2;
        // Example: at height 100 the viewport is 60 pixels, so an 80-pixel grid starts at the top
        // margin (20) and scrolls, while a 24-pixel grid would start at 20 + 18 = 38.
        int startY = (gridHeight <= viewportHeight)
                ? viewportTop + (viewportHeight - gridHeight) / 2
                : viewportTop;

        // Compute scroll range.
        maxScroll = Math.max(0, gridHeight - viewportHeight);
        // A scroll offset kept from an earlier init is clamped into the new range; with the
        // 80-pixel grid and a 60-pixel viewport, maxScroll is 20.
        scrollAmount = Mth.clamp(scrollAmount, 0.0, maxScroll);

        // Lay out and add buttons.
        for (int i = 0; i < itemStacks.size(); i++) {
            ItemStack itemStack = itemStacks.get(i);

            int col = i % columns;
            int row = i / columns;

            int baseX = startX + col * (BUTTON_SIZE + PADDING);
            int baseY = startY + row * (BUTTON_SIZE + PADDING);

            // The lambda captures this stack, so the packet names the stack this button was built
            // for.
            ItemButton itemButton = new ItemButton(baseX, baseY, BUTTON_SIZE, itemStack, btn -> {
                if (blockPos != null) {
                    Services.PACKET.sendToServer(new PickItemFromBlockPacket(itemStack, blockPos));
                } else if (uuid != null) {
                    Services.PACKET.sendToServer(new PickItemFromEntityPacket(itemStack, uuid));
                }
            });

            // Registered with the screen for drawing and input, while the entry keeps the base
            // position used for scrolling.
            addRenderableWidget(itemButton);
            entries.add(new Entry(itemButton, baseX, baseY));
        }

        // Initial apply of scroll (mostly 0 at first).
        updateScrollPositions();
    }

    private void updateScrollPositions() {
        // Rounded once so every button moves by the same whole-pixel offset.
        int offset = (int) Math.round(scrollAmount);
        for (Entry entry : entries) {
            int y = entry.baseY() - offset;
            entry.button().setX(entry.baseX()); // typically unchanged
            entry.button().setY(y);

            // Hide and disable buttons that aren't fully inside the viewport.
            boolean fullyVisible = (y >= viewportTop) && (y + BUTTON_SIZE) <= viewportBottom;
            entry.button().visible = fullyVisible;
            entry.button().active = fullyVisible;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // When the grid fits, the wheel is left to the default handling.
        if (maxScroll <= 0) return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);

        // Wheel up (positive scrollY) lowers the offset and moves the content down. Example: at
        // offset 10, one notch down (scrollY -1) gives 10 + 18 = 28, which is clamped to maxScroll
        // 20.
        double newScroll = Mth.clamp(scrollAmount - scrollY * SCROLL_SPEED, 0.0, maxScroll);
        if (newScroll != scrollAmount) {
            scrollAmount = newScroll;
            updateScrollPositions();
        }
        // The event is reported as handled even when the offset is already at a limit and nothing
        // moved.
        return true;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Draw a simple scrollbar if scrolling is needed.
        if (maxScroll > 0) {
            renderScrollbar(guiGraphics);
        }
    }

    private void renderScrollbar(GuiGraphics guiGraphics) {
        int trackX = this.width - 10;
        int trackHeight = viewportBottom - viewportTop;

        // The thumb takes the viewport's share of the whole content, with a minimum of 12 pixels;
        // maxScroll is a double, so the ratio is not integer-divided. Example: track 60 and
        // maxScroll 20 give 60 * 60 / 80 = 45.
        int thumbHeight = Math.max(12, (int) (trackHeight * (trackHeight / (trackHeight + maxScroll))));
        int thumbTravel = trackHeight - thumbHeight;
        // The thumb moves over the remaining track in proportion to scrollAmount: with track 60,
        // thumb 45 and offset 10, it sits at 20 + (int) (15 * 0.5) = 27.
        int thumbY = viewportTop + (int) (thumbTravel * (scrollAmount / maxScroll));

        // Track
        guiGraphics.fill(trackX, viewportTop, trackX + 4, viewportBottom, 0x55000000);
        // Thumb
        guiGraphics.fill(trackX, thumbY, trackX + 4, thumbY + thumbHeight, 0xFFAAAAAA);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
    }
}
