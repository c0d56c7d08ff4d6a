// Stand-in for Forge's FOVUpdateEvent: posted by the game's renderer (here the host's `status`) for the client
// player; a mod changes the field-of-view multiplier in newfov.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.player.EntityPlayer;

public class FOVUpdateEvent extends Event {
    public final float fov;
    public float newfov;

    public FOVUpdateEvent(EntityPlayer entity, float fov) {
        this.fov = fov;
        this.newfov = fov;
    }
}
