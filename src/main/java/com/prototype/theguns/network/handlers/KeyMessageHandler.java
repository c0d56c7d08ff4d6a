/*
 * Handles a key packet by asking the config manager, which is given once at construction and
 * shared by every message, to load for the server address the packet carries; no reply is sent.
 */
package com.prototype.theguns.network.handlers;

import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.network.packets.KeyMessage;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public final class KeyMessageHandler implements IMessageHandler<KeyMessage, IMessage> {

    private final ConfigManager configManager;

    public KeyMessageHandler(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public IMessage onMessage(KeyMessage message, MessageContext context) {
        configManager.load(message.getServerAddress());
        return null;
    }
}
