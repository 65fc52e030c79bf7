// Stand-in for FML's loader and the game's start: loads the mod on two real buses, then right-clicks one loot chest.
package net.neoforged.fml.loading;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import noobanidus.mods.lootr.common.block.entity.LootrChestBlockEntity;

public final class Launcher {

    public record LoadedMod(IEventBus modBus, IEventBus gameBus) {
    }

    public static LoadedMod load(boolean lootr) throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        // Only the first @Mod class found is constructed; FML loads every mod its metadata lists.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        ModList.get().loaded.clear();
        ModList.get().loaded.add(modClass.getAnnotation(Mod.class).value());
        if (lootr) ModList.get().loaded.add("lootr");
        // Only a constructor taking the mod bus is tried; FML also accepts constructors taking the
        // mod container or the dist.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        System.out.println("Loaded mod " + ModList.get().loaded + " from " + modClass.getName());
        for (Class<?> subscriber : classes) {
            // Every annotated class is registered whatever its modid or side; FML skips
            // subscribers meant for the other side.
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation == null) continue;
            (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(subscriber);
            System.out.println("Registered " + subscriber.getName() + " on the " + annotation.bus() + " bus");
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.TO_SERVER.keySet().forEach(type -> System.out.println("Payload to server: " + type.id()));
        PayloadRegistrar.TO_CLIENT.keySet().forEach(type -> System.out.println("Payload to client: " + type.id()));
        return new LoadedMod(modBus, gameBus);
    }

    public static void main(String[] args) throws Exception {
        boolean lootr = List.of(args).contains("--lootr");
        List<String> rest = Stream.of(args).filter(arg -> !arg.equals("--lootr")).toList();
        LoadedMod mod = load(lootr);

        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of(rest.get(0))));
        BlockPos pos = new BlockPos(0, 64, 0);
        ResourceKey<LootTable> table = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.tryParse(rest.get(1)));
        level.setBlockAndUpdate(pos, new BlockState("minecraft:chest", Map.of()));
        level.setBlockEntity(lootr ? new LootrChestBlockEntity(pos, table) : new ChestBlockEntity(pos, table));
        ServerPlayer player = new ServerPlayer(level);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;

        // Posted once, with the server player, and a cancelled event changes nothing else here; in
        // the game the event fires on both the client and the server, and cancelling stops the
        // block's own use.
        PlayerInteractEvent.RightClickBlock event = mod.gameBus().post(new PlayerInteractEvent.RightClickBlock(player, pos));
        Screen screen = minecraft.screen;
        if (screen != null) {
            System.out.println("Screen: " + screen.getTitle().getString());
            List<Button> buttons = screen.children();
            for (int i = 0; i < buttons.size(); i++) {
                Button button = buttons.get(i);
                System.out.println("  [" + i + "] " + button.getMessage().getString() + " at " + button.getX() + "," + button.getY() + (button.visible ? "" : " (hidden)"));
            }
            GuiGraphics graphics = new GuiGraphics(screen.width, screen.height);
            screen.render(graphics, 0, 0, 0);
            Path png = Path.of("target", "pick_screen.png");
            Files.createDirectories(png.getParent());
            ImageIO.write(graphics.image, "png", png.toFile());
            System.out.println("Screen rendered to " + png);
        } else {
            System.out.println("No screen opened");
        }
        player.getChat().forEach(line -> System.out.println("Chat: " + line));
        System.out.println("Event cancelled: " + event.isCanceled());

        if (rest.size() > 2 && screen != null) {
            Button button = screen.children().get(Integer.parseInt(rest.get(2)));
            screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
            System.out.println("Inventory: " + player.getInventory());
            BlockEntity left = level.getBlockEntity(pos);
            System.out.println("At the chest's position: " + level.getBlockState(pos).block() + ", block entity: " + (left == null ? "none" : left.getClass().getSimpleName()));
        }
    }
}
