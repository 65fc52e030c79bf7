/*
 * Builds a complete test setup in each instance. It loads the mod, builds a server level over the
 * test data pack with one player, and makes that player the client player with no screen open.
 * Constructing one resets the shared Minecraft singleton. Static helpers build example loot table
 * keys, look up items and map stacks to id paths. Instance helpers place blocks, post events to
 * the mod's game bus and click the open screen's buttons.
 */
package fox.mods.so_picky;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** The mod loaded by the launcher, a level from the example data pack and one connected player. */
final class TestWorld {
    /**
     * The origin block that rightClick always targets.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);

    final Launcher.LoadedMod mod;
    /**
     * This relative path only resolves when the working directory is the project root.
     */
    final ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("src/test/resources/datapack")));
    final ServerPlayer player = new ServerPlayer(level);

    TestWorld(boolean lootr) throws Exception {
        // Minecraft is one shared instance, so these assignments replace whatever an earlier test
        // left there.
        mod = Launcher.load(lootr);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().screen = null;
    }

    static ResourceKey<LootTable> table(String name) {
        // For example, table("treasure") gives example:chests/treasure.
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("example", "chests/" + name));
    }

    static Item item(String name) {
        // The name resolves in the minecraft namespace; an unknown name throws
        // NoSuchElementException.
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.withDefaultNamespace(name)).orElseThrow();
    }

    static List<String> names(List<ItemStack> stacks) {
        // The namespace is dropped, so minecraft:diamond becomes diamond.
        return stacks.stream().map(stack -> stack.getItem().id().getPath()).toList();
    }

    <T extends BlockEntity> T place(T blockEntity, BlockState state) {
        // The block state goes in first, at the position the block entity carries, and then the
        // block entity is added.
        level.setBlockAndUpdate(blockEntity.getBlockPos(), state);
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    static BlockState chest() {
        return new BlockState("minecraft:chest", Map.of());
    }

    <E extends Event> E post(E event) {
        // Returns the same event object, so callers can check isCanceled and the cancellation
        // result after the handlers have run.
        return mod.gameBus().post(event);
    }

    PlayerInteractEvent.RightClickBlock rightClick(ServerPlayer who) {
        return post(new PlayerInteractEvent.RightClickBlock(who, POS));
    }

    List<Button> buttons() {
        // Gives an empty list when no screen is open, so click then throws
        // IndexOutOfBoundsException.
        return Minecraft.getInstance().screen == null ? List.of() : Minecraft.getInstance().screen.children();
    }

    /** Clicks the button's top-left pixel and returns its item's name. */
    String click(int index) {
        Button button = buttons().get(index);
        // The button's top-left corner plus one pixel lies inside it, so the click only lands if
        // the button is visible and active.
        Minecraft.getInstance().screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
        return button.getMessage().getString();
    }
}
