// Stand-in for Minecraft's Item: an item type, known by its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
}
