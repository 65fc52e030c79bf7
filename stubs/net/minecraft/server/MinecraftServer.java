// Stand-in for Minecraft's server: serves loot tables and item tags from a data pack folder.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Reads loot tables and item tags straight from JSON under the data pack folder on each call,
 * where Minecraft loads them at data reload.
 */
public class MinecraftServer implements HolderLookup.Provider {

    private final Path dataPack;

    public MinecraftServer(Path dataPack) {
        this.dataPack = dataPack;
    }

    public MinecraftServer reloadableRegistries() {
        return this;
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        JsonElement json = read(key.location(), "loot_table");
        return json == null ? LootTable.EMPTY : LootTable.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).result().orElse(LootTable.EMPTY);
    }

    public HolderLookup.Provider registryAccess() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
        // Serves only the item registry; Minecraft has the others too.
        if (!registry.equals(Registries.ITEM)) throw new IllegalStateException("Missing registry: " + registry.location());
        return tag -> Optional.ofNullable(read(tag.location(), "tags/item")).map(json -> {
            List<Holder<T>> members = new ArrayList<>();
            // Keeps plain ids of the thirteen stub items only; tag references are skipped, not
            // expanded as Minecraft does.
            for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
                BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(value.getAsString())).ifPresent(item -> members.add(() -> (T) item));
            }
            return members;
        });
    }

    private JsonElement read(ResourceLocation id, String folder) {
        Path file = dataPack.resolve("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
        if (!Files.isRegularFile(file)) return null;
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
