// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: the local player on the client.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {
    // stub constructor (MC takes Minecraft, the world, a Session, the net handler and stats)
    public EntityClientPlayerMP(World world, String name) {
        super(world, name);
    }
}
