// Stand-in for Minecraft's LootContext: the given parameters and a random source.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public final class LootContext {

    private final LootParams params;
    private final RandomSource random = RandomSource.create();

    private LootContext(LootParams params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.params().get(param);
    }

    public RandomSource getRandom() {
        return random;
    }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        /**
         * The sequence argument is ignored here, and each context keeps its own fresh random
         * source; Minecraft draws from the level's named random sequence when one is given.
         */
        public LootContext create(Optional<ResourceLocation> randomSequence) {
            return new LootContext(params);
        }
    }
}
