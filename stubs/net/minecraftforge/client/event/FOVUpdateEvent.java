// Stand-in for Forge's FOVUpdateEvent: lets mods change the field-of-view multiplier of a player.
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
