// Stand-in for Minecraft 1.7.10's INetHandler: a connection's packet handler.
package net.minecraft.network;

public interface INetHandler {
}
