/*
 * Handles the data-free hit marker packet by writing the current wall-clock time, in milliseconds,
 * into the overlay's static last-hit timestamp; nothing else is read or changed.
 */
package com.prototype.theguns.network.handlers;

import com.prototype.theguns.network.packets.HitMarkerMessage;
import com.prototype.theguns.side.client.gui.CustomGuiOverlay;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public final class HitMarkerMessageHandler implements IMessageHandler<HitMarkerMessage, IMessage> {

    public HitMarkerMessageHandler() {
    }

    @Override
    public IMessage onMessage(HitMarkerMessage message, MessageContext context) {
        CustomGuiOverlay.lastHitTimestamp = System.currentTimeMillis();
        // Returning null sends no reply message back.
        return null;
    }
}
