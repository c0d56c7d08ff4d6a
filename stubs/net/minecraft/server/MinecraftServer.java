// Stand-in for Minecraft 1.7.10's MinecraftServer: the running server (integrated or dedicated), its address and players.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer {
    private static MinecraftServer server;

    private final String hostname;
    private final int port;
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager(this);

    // stub constructor; the new server becomes the current one
    public MinecraftServer(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
        server = this;
    }

    public static MinecraftServer func_71276_C() {
        return server;
    }

    public String func_71211_k() {
        return hostname;
    }

    public int func_71215_F() {
        return port;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }
}
