/*
 * Carries a server address string as a four-byte length prefix followed by that many UTF-8 bytes;
 * toBytes and fromBytes must keep this same layout.
 */
package com.prototype.theguns.network.packets;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class KeyMessage implements IMessage {

    private String serverAddress;

    public KeyMessage() {
    }

    public KeyMessage(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The prefix counts bytes, not characters: "é.a" is three characters but four bytes, so
        // the prefix is 4.
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        serverAddress = new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        byte[] bytes = serverAddress.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }
}
