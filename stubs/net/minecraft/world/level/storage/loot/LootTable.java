// Stand-in for Minecraft's LootTable: keeps the table's JSON, which its codec reads and writes.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class LootTable {

    public static final LootTable EMPTY = new LootTable(new JsonObject());

    public static final Codec<LootTable> DIRECT_CODEC = new Codec<>() {
        @Override
        public DataResult<LootTable> decode(JsonElement input) {
            // Any JSON object decodes here, unchecked; Minecraft's codec parses the pools and
            // fails on malformed ones.
            return input.isJsonObject() ? DataResult.success(new LootTable(input.getAsJsonObject())) : DataResult.error("not a loot table: " + input);
        }

        @Override
        public DataResult<JsonElement> encode(LootTable table) {
            return DataResult.success(table.json.deepCopy());
        }
    };

    private final JsonObject json;

    private LootTable(JsonObject json) {
        this.json = json;
    }
}
