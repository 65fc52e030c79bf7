// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {

    Optional<T> getOptional(ResourceLocation id);
}
