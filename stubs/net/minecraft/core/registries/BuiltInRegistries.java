// Stand-in for Minecraft's BuiltInRegistries: a handful of vanilla items under their ids.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {

    /**
     * Holds only these thirteen items, where Minecraft's item registry holds every vanilla item.
     */
    private static final Map<ResourceLocation, Item> ITEMS = Stream.of("apple", "book", "bread", "coal", "diamond",
                    "diamond_pickaxe", "emerald", "flint", "gold_ingot", "iron_ingot", "redstone", "stick", "trial_key")
            .map(path -> new Item(ResourceLocation.withDefaultNamespace(path)))
            .collect(Collectors.toMap(Item::id, Function.identity()));

    public static final Registry<Item> ITEM = id -> Optional.ofNullable(ITEMS.get(id));
}
