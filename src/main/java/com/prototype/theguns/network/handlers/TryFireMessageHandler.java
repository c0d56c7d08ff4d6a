/*
 * Turns each fire request into a fire attempt for the sender. The proxy resolves the player from
 * the message context, then the proxy's synchronous runner calls the aspect's server fire for that
 * player. Nothing is sent back.
 */
package com.prototype.theguns.network.handlers;

import com.prototype.theguns.common.managers.aspects.WeaponFireAspect;
import com.prototype.theguns.network.packets.TryFireMessage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;

public final class TryFireMessageHandler implements IMessageHandler<TryFireMessage, IMessage> {

    private final WeaponFireAspect weaponFireAspect;

    public TryFireMessageHandler(WeaponFireAspect weaponFireAspect) {
        this.weaponFireAspect = weaponFireAspect;
    }

    @Override
    public IMessage onMessage(TryFireMessage message, MessageContext context) {
        // The player is resolved before scheduling, so the queued task captures this sender rather
        // than looking it up again later.
        EntityPlayer player = weaponFireAspect.getProxy().getPlayer(context);
        weaponFireAspect.getProxy().runSyncTick(() -> weaponFireAspect.serverFire(player));
        return null;
    }
}
