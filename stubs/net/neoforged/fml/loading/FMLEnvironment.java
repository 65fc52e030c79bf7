// Stand-in for FML's FMLEnvironment: the stand-in host runs as a client with its own server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {

    public static Dist dist = Dist.CLIENT;
}
