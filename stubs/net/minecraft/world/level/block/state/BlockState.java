// Stand-in for Minecraft's BlockState: a block id with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(String block, Map<Property<?>, Object> values) {

    public static final BlockState AIR = new BlockState("minecraft:air", Map.of());

    public boolean isAir() {
        return block.equals(AIR.block);
    }

    /**
     * A missing property gives null here, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    /**
     * Adds an absent property; Minecraft throws.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
