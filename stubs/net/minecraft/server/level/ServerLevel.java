// Stand-in for Minecraft's ServerLevel: a level of a server, counting the particles it sends.
package net.minecraft.server.level;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private int particlesSent;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public HolderLookup.Provider registryAccess() {
        return server.registryAccess();
    }

    /**
     * Only tallies count and returns it; Minecraft sends particles to nearby players and returns
     * how many got them.
     */
    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        particlesSent += count;
        return count;
    }

    public int getParticlesSent() {
        return particlesSent;
    }
}
