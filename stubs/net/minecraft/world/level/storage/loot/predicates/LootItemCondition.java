// Stand-in for Minecraft's LootItemCondition: decodes minecraft:match_tool (predicate.items, tested on the TOOL parameter); other types are errors.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public interface LootItemCondition extends Predicate<LootContext> {

    Codec<LootItemCondition> DIRECT_CODEC = input -> {
        JsonObject json = input.getAsJsonObject();
        if (!json.has("condition") || !json.get("condition").getAsString().equals("minecraft:match_tool")) {
            return DataResult.error("unknown loot condition: " + json.get("condition"));
        }
        // Predicate fields other than items, such as count, are ignored here.
        JsonElement items = json.getAsJsonObject("predicate").get("items");
        Set<Item> allowed = new HashSet<>();
        for (JsonElement id : items.isJsonArray() ? items.getAsJsonArray() : List.of(items)) {
            // Unknown ids and tags are skipped silently here; Minecraft's codec fails on an
            // unknown item and resolves tags.
            BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(id.getAsString())).ifPresent(allowed::add);
        }
        return DataResult.success(context -> {
            ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
            return tool != null && !tool.isEmpty() && allowed.contains(tool.getItem());
        });
    };
}
