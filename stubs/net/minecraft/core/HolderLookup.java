// Stand-in for Minecraft's HolderLookup: registry lookups with their tags.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup {

    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry);
    }

    interface RegistryLookup<T> {
        Optional<List<Holder<T>>> get(TagKey<T> tag);
    }
}
