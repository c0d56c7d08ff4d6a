/*
 * Server-side proxy: it runs sync tasks at once on the calling thread, takes a message's player
 * from the server connection it arrived on, and has no held weapon to report.
 */
package com.prototype.theguns.side.server;

import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;

import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;

public class ServerProxy extends Proxy {

    public ServerProxy() throws Exception {
    }

    // In 1.7.10 message handlers already run on the game thread
    @Override
    public void runSyncTick(Runnable task) {
        task.run();
    }

    @Override
    public EntityPlayer getPlayer(MessageContext context) {
        // The player that owns the server-side connection handler of the incoming message.
        return context.getServerHandler().field_147369_b;
    }

    @Override
    public PlayerWeaponInstance getMainHeldWeapon() {
        return null;
    }
}
