// Stand-in for Minecraft's LootItemFunctions: decodes minecraft:set_count (a number or a uniform range); other types are errors.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.world.item.ItemStack;

public final class LootItemFunctions {

    public static final Codec<LootItemFunction> ROOT_CODEC = input -> {
        JsonObject json = input.getAsJsonObject();
        if (!json.has("function") || !json.get("function").getAsString().equals("minecraft:set_count")) {
            return DataResult.error("unknown loot function: " + json.get("function"));
        }
        // Only count is read here; Minecraft's set_count also honours its add flag and conditions.
        JsonElement count = json.get("count");
        if (count.isJsonPrimitive()) {
            int fixed = count.getAsInt();
            return DataResult.success((stack, context) -> withCount(stack, fixed));
        }
        JsonObject range = count.getAsJsonObject();
        if (!range.get("type").getAsString().equals("minecraft:uniform")) {
            return DataResult.error("unknown number provider: " + range.get("type"));
        }
        float min = range.get("min").getAsFloat();
        float max = range.get("max").getAsFloat();
        return DataResult.success((stack, context) -> withCount(stack, Math.round(min + context.getRandom().nextFloat() * (max - min))));
    };

    private static ItemStack withCount(ItemStack stack, int count) {
        stack.setCount(count);
        return stack;
    }
}
