package fox.mods.so_picky;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a chest's loot table for a specific player and returns ONLY the item stacks
 * that are possible based on rolls/conditions that do NOT depend on random chance.
 *
 * Design rules:
 *   - Random-chance conditions (e.g. 50% "don't give")  -> treated as ALWAYS pass: show the item.
 *   - Non-random conditions (tool type, enchantment, dimension, player traits, etc.) -> evaluated.
 *   - Dynamic drops whose ITEM cannot be known statically are reported via
 *     {@link Result#unresolvedDynamicEntries()}.
 *
 * Conditions are parsed straight out of the encoded loot-table JSON and re-decoded per-condition
 * via {@link LootItemCondition#DIRECT_CODEC}.
 */
public final class LootPreview {

    /**
     * Conditions of these types are skipped before decoding, so they always pass. Every other
     * condition is decoded and tested against the context.
     */
    private static final Set<String> CHANCE_CONDITION_TYPES = Set.of(
            "minecraft:random_chance",
            "minecraft:random_chance_with_enchanted_bonus",
            "minecraft:table_bonus"
    );

    private LootPreview() {}

    /** @param stacks one representative {@link ItemStack} per possible (non-random) drop. */
    public record Result(List<ItemStack> stacks, Set<String> unresolvedDynamicEntries) {}

    /**
     * Resolve the visible loot for {@code player} opening the container at {@code pos}
     * whose table is {@code tableKey}.
     */
    public static Result previewPickableStacks(ServerLevel level, BlockPos pos, Player player, ResourceKey<LootTable> tableKey) {
        // The whole walk shares one context, so any function that rolls a random value can give
        // different stack counts on different calls.
        LootContext context = buildContext(level, pos, player);
        // Insertion order follows the walk. The first stack built for an item wins, and later
        // entries for the same item never replace it.
        LinkedHashMap<Item, ItemStack> byItem = new LinkedHashMap<>();
        Set<String> dynamics = new LinkedHashSet<>();
        // This set is shared by the whole walk. A table reached by reference from two branches is
        // walked once, using the functions inherited on its first visit.
        Set<ResourceKey<LootTable>> visited = new HashSet<>();

        collectFromTable(level, tableKey, context, List.of(), byItem, dynamics, visited);
        // Stacks come out in first-seen order.
        return new Result(new ArrayList<>(byItem.values()), dynamics);
    }

    /**
     * Preview the static possible drops of {@code tableKey} with NO player context. Only
     * non-random conditions that do not need a player are evaluated (random-chance
     * conditions always pass).
     */
    public static Result previewPickableStacksNoPlayer(ServerLevel level, BlockPos pos, ResourceKey<LootTable> tableKey) {
        LootContext context = buildContextNoPlayer(level, pos);
        LinkedHashMap<Item, ItemStack> byItem = new LinkedHashMap<>();
        Set<String> dynamics = new LinkedHashSet<>();
        Set<ResourceKey<LootTable>> visited = new HashSet<>();

        collectFromTable(level, tableKey, context, List.of(), byItem, dynamics, visited);
        return new Result(new ArrayList<>(byItem.values()), dynamics);
    }

    // ---------------------------------------------------------------------------------------
    // Context
    // ---------------------------------------------------------------------------------------

    private static LootContext buildContext(ServerLevel level, BlockPos pos, Player player) {
        // The tool is the player's main-hand item, and luck comes from the player. The chest set
        // allows no tool, so the vault set (origin, player and tool) is used.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withOptionalParameter(LootContextParams.THIS_ENTITY, player)
                .withOptionalParameter(LootContextParams.TOOL, player.getMainHandItem())
                .withLuck(player.getLuck())
                .create(LootContextParamSets.VAULT);
        return new LootContext.Builder(params).create(Optional.empty());
    }

    /**
     * Only the origin is supplied. There is no entity, tool or luck.
     */
    private static LootContext buildContextNoPlayer(ServerLevel level, BlockPos pos) {
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .create(LootContextParamSets.CHEST);
        return new LootContext.Builder(params).create(Optional.empty());
    }

    // ---------------------------------------------------------------------------------------
    // Recursive JSON walk (mirrors LootTable.getRandomItems, minus randomness & early-exit)
    // ---------------------------------------------------------------------------------------

    private static void collectFromTable(ServerLevel level, ResourceKey<LootTable> key, LootContext context, List<LootItemFunction> inheritedFunctions, LinkedHashMap<Item, ItemStack> out, Set<String> dynamics, Set<ResourceKey<LootTable>> visited) {
        // add returns false on a repeat key, which stops cycles and second visits.
        if (!visited.add(key)) return; // guard against self-referencing / looping tables

        // A key with no table resolves to LootTable.EMPTY and contributes nothing.
        LootTable table = level.getServer().reloadableRegistries().getLootTable(key);
        if (table == LootTable.EMPTY) return;

        // The walk reads the table's structure from JSON, so the decoded table is encoded back. If
        // encoding fails, the table is dropped without notice.
        JsonElement json = encodeToJson(level, table);
        if (json == null || !json.isJsonObject()) return;

        collectFromTableJson(level, json.getAsJsonObject(), context, inheritedFunctions, out, dynamics, visited);
    }

    private static void collectFromTableJson(ServerLevel level, JsonObject tableJson, LootContext context, List<LootItemFunction> inheritedFunctions, LinkedHashMap<Item, ItemStack> out, Set<String> dynamics, Set<ResourceKey<LootTable>> visited) {
        // Functions declared on the table apply to every entry below it and are inherited by
        // every nested table those entries reference - so they must reach the leaf-entry builder.
        List<LootItemFunction> tableFunctions = decodeFunctions(level, tableJson.get("functions"));
        // chain puts the outer list first, so table functions run before pool functions, and pool
        // functions before entry functions.
        List<LootItemFunction> withTableFns = chain(inheritedFunctions, tableFunctions);

        if (!tableJson.has("pools")) return;

        // Rolls, bonus rolls and weights are ignored. Each entry is visited once, whatever the
        // roll count.
        for (JsonElement poolEl : tableJson.getAsJsonArray("pools")) {
            JsonObject pool = poolEl.getAsJsonObject();
            // A failing pool condition skips every entry in that pool.
            if (!conditionsPass(level, context, pool.get("conditions"))) continue;
            List<LootItemFunction> poolFunctions = decodeFunctions(level, pool.get("functions"));
            List<LootItemFunction> withPoolFns = chain(withTableFns, poolFunctions);
            if (!pool.has("entries")) continue;
            for (JsonElement entryEl : pool.getAsJsonArray("entries")) {
                collectFromEntry(level, entryEl.getAsJsonObject(), context, withPoolFns, out, dynamics, visited);
            }
        }
    }

    private static void collectFromEntry(ServerLevel level, JsonObject entry, LootContext context, List<LootItemFunction> inheritedFunctions, LinkedHashMap<Item, ItemStack> out, Set<String> dynamics, Set<ResourceKey<LootTable>> visited) {
        String type = getString(entry, "type");
        if (type == null) return;

        // Entry conditions also gate any children and nested tables below this entry.
        if (!conditionsPass(level, context, entry.get("conditions"))) return;

        // Entry-level functions compose on top of everything inherited from the table/pool.
        List<LootItemFunction> entryFunctions = decodeFunctions(level, entry.get("functions"));
        List<LootItemFunction> withEntryFns = chain(inheritedFunctions, entryFunctions);

        switch (type) {
            case "minecraft:item" -> {
                String name = getString(entry, "name");
                ResourceLocation id = name == null ? null : ResourceLocation.tryParse(name);
                if (id != null) {
                    // An unregistered or unparsable id adds nothing.
                    BuiltInRegistries.ITEM.getOptional(id)
                            .ifPresent(item -> putIfAbsent(out, item, buildStack(item, context, withEntryFns)));
                }
            }
            case "minecraft:tag" -> {
                String name = getString(entry, "name");
                ResourceLocation id = name == null ? null : ResourceLocation.tryParse(name);
                if (id != null) {
                    TagKey<Item> tagKey = TagKey.create(Registries.ITEM, id);
                    HolderLookup.RegistryLookup<Item> itemLookup = level.registryAccess().lookupOrThrow(Registries.ITEM);
                    // Every member of the tag is added as its own item. The functions are applied
                    // separately to each one.
                    itemLookup.get(tagKey).ifPresent(holders -> holders.forEach(holder -> {
                        Item item = holder.value();
                        putIfAbsent(out, item, buildStack(item, context, withEntryFns));
                    }));
                }
            }
            case "minecraft:loot_table" -> {
                // `value` may be a table reference id or an inline table definition.
                JsonElement payload = entry.has("value") ? entry.get("value")
                        : (entry.has("name") ? entry.get("name") : null);
                if (payload == null) break;
                if (payload.isJsonPrimitive()) {
                    ResourceLocation id = ResourceLocation.tryParse(payload.getAsString());
                    if (id != null) {
                        // Referenced tables go through the visited guard and inherit this entry's
                        // functions.
                        collectFromTable(level, ResourceKey.create(Registries.LOOT_TABLE, id), context, withEntryFns, out, dynamics, visited);
                    }
                } else if (payload.isJsonObject()) {
                    // Inline tables are not keyed, so they bypass the visited guard.
                    collectFromTableJson(level, payload.getAsJsonObject(), context, withEntryFns, out, dynamics, visited);
                }
            }
            // All three composite types visit every child. The alternatives "first passing child"
            // rule and the sequence "stop on failure" rule are not applied.
            case "minecraft:group", "minecraft:alternatives", "minecraft:sequence" -> {
                // Either a "children" or an "entries" array is accepted.
                JsonArray children = entry.has("children") ? entry.getAsJsonArray("children")
                        : (entry.has("entries") ? entry.getAsJsonArray("entries") : null);
                if (children == null) break;
                for (JsonElement childEl : children) {
                    collectFromEntry(level, childEl.getAsJsonObject(), context, withEntryFns, out, dynamics, visited);
                }
            }
            case "minecraft:dynamic" -> {
                // "Dynamic Drops" - the item is supplied at runtime and cannot be
                // resolved from JSON alone, so only its id is reported.
                String id = getString(entry, "name");
                // A missing name falls back to the type id. The set removes duplicates.
                dynamics.add(id != null ? id : "minecraft:dynamic");
            }
            case "minecraft:empty" -> {
                // nothing
            }
            default -> {
                // unknown entry types are skipped
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Stack building, functions, conditions, codec round-trips
    // ---------------------------------------------------------------------------------------

    private static ItemStack buildStack(Item item, LootContext context, List<LootItemFunction> functions) {
        ItemStack stack = new ItemStack(item);
        // Apply inherited and entry-level functions in order so the preview stack reflects them.
        for (LootItemFunction function : functions) {
            // A function may return an empty stack. putIfAbsent then drops it.
            stack = function.apply(stack, context);
        }
        return stack;
    }

    private static void putIfAbsent(LinkedHashMap<Item, ItemStack> out, Item item, ItemStack stack) {
        // Empty stacks are not stored, so a later entry for the same item can still fill the slot.
        if (!stack.isEmpty()) {
            out.putIfAbsent(item, stack);
        }
    }

    private static List<LootItemFunction> chain(List<LootItemFunction> outer, List<LootItemFunction> inner) {
        // This returns the outer list itself when there is nothing to add. Lists are shared
        // between levels and must never be mutated.
        if (inner.isEmpty()) return outer;
        List<LootItemFunction> combined = new ArrayList<>(outer);
        combined.addAll(inner);
        return combined;
    }

    private static boolean conditionsPass(ServerLevel level, LootContext context, JsonElement conditionsEl) {
        // A missing or non-array "conditions" value means no restriction.
        if (conditionsEl == null || !conditionsEl.isJsonArray()) return true;

        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, level.registryAccess());
        for (JsonElement conditionEl : conditionsEl.getAsJsonArray()) {
            // Elements that are not objects are ignored rather than failing the group.
            if (!conditionEl.isJsonObject()) continue;
            JsonObject conditionObj = conditionEl.getAsJsonObject();

            String conditionType = getString(conditionObj, "condition");
            if (conditionType != null && CHANCE_CONDITION_TYPES.contains(conditionType)) {
                continue; // random -> always pass
            }

            DataResult<LootItemCondition> decoded = LootItemCondition.DIRECT_CODEC.parse(ops, conditionEl);
            // A condition that fails to decode counts as passing. Conditions are ANDed, and the
            // first failure ends the check.
            boolean pass = decoded.result().map(condition -> condition.test(context)).orElse(true);
            if (!pass) return false;
        }
        return true;
    }

    private static List<LootItemFunction> decodeFunctions(ServerLevel level, JsonElement functionsEl) {
        if (functionsEl == null || !functionsEl.isJsonArray()) return List.of();

        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, level.registryAccess());
        DataResult<List<LootItemFunction>> decoded = LootItemFunctions.ROOT_CODEC.listOf().parse(ops, functionsEl);
        // Any decode error discards the whole list, so none of its functions are applied.
        return decoded.result().orElse(List.of());
    }

    private static JsonElement encodeToJson(ServerLevel level, LootTable table) {
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, level.registryAccess());
        DataResult<JsonElement> result = LootTable.DIRECT_CODEC.encodeStart(ops, table);
        return result.result().orElse(null);
    }

    private static String getString(JsonObject obj, String key) {
        // Non-primitive values give null, and numbers or booleans come back as their string form.
        return obj.has(key) && obj.get(key).isJsonPrimitive() ? obj.get(key).getAsString() : null;
    }
}
