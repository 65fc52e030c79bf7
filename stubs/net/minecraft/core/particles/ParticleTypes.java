// Stand-in for Minecraft's ParticleTypes: the particle the mod sends, by id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {

    public static final ResourceLocation END_ROD = ResourceLocation.withDefaultNamespace("end_rod");
}
