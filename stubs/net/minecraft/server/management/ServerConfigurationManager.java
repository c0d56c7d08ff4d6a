// Stand-in for Minecraft 1.7.10's ServerConfigurationManager: the server's logged-in players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class ServerConfigurationManager {
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<>();

    /**
     * The server is not kept here, unlike Minecraft's, which holds a reference to it.
     */
    public ServerConfigurationManager(MinecraftServer server) {
    }
}
