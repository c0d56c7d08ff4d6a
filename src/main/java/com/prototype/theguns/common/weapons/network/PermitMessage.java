/*
 * Wraps a Permit and its item instance for the network. Both go through TypeRegistry, so their
 * classes must be registered there, and either may be null.
 */
package com.prototype.theguns.common.weapons.network;

import com.prototype.theguns.common.weapons.PlayerItemInstance;
import com.prototype.theguns.common.weapons.state.Permit;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Carries a permit and the item instance it is for, between client and server.
 */
public final class PermitMessage implements IMessage {

    private Permit<?> permit;
    private PlayerItemInstance<?> context;

    /**
     * The empty constructor leaves both fields null until fromBytes fills them.
     */
    public PermitMessage() {}

    public PermitMessage(Permit<?> permit, PlayerItemInstance<?> context) {
        this.permit = permit;
        this.context = context;
    }

    public Permit<?> getPermit() {
        return permit;
    }

    public PlayerItemInstance<?> getContext() {
        return context;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the order toBytes writes: permit first, then context.
        permit = TypeRegistry.getInstance().fromBytes(buf);
        context = TypeRegistry.getInstance().fromBytes(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        TypeRegistry.getInstance().toBytes(permit, buf);
        TypeRegistry.getInstance().toBytes(context, buf);
    }
}
