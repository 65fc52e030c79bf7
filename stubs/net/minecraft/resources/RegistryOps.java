// Stand-in for Minecraft's RegistryOps: a format together with the registries it may look up.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public record RegistryOps<T>(DynamicOps<T> delegate, HolderLookup.Provider registries) implements DynamicOps<T> {

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        return new RegistryOps<>(delegate, registries);
    }
}
