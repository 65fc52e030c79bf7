// Stand-in for Minecraft's Entity: a UUID, a level and a position.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {

    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final double x, y, z;
    private boolean removed;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Only marks the entity, which Level then filters out, where Minecraft removes it from the
     * level.
     */
    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
