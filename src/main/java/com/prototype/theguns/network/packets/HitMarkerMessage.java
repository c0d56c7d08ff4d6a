package com.prototype.theguns.network.packets;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Tells the shooter that a bullet hit; it carries no data.
 */
public final class HitMarkerMessage implements IMessage {

    public HitMarkerMessage() {
    }

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }
}
