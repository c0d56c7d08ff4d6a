/*
 * Server config manager whose two loads go straight to the inherited readers; its key message is
 * built from the inherited serverAddress field.
 */
package com.prototype.theguns.side.server.managers;

import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.network.packets.KeyMessage;

public final class SConfigManager extends ConfigManager {

    public SConfigManager() {
    }

    @Override
    public void loadConfigs(String serverAddress) {
        readConfigs(serverAddress);
    }

    @Override
    public void loadWeaponsSettings() {
        readWeaponsSettings();
    }

    @Override
    public KeyMessage getKeyMessage() {
        return new KeyMessage(serverAddress);
    }
}
