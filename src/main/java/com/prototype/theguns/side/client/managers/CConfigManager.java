/*
 * Client form of the config manager: loading configs and weapon settings reads them directly, and
 * the key message it builds carries the manager's inherited serverAddress field.
 */
package com.prototype.theguns.side.client.managers;

import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.network.packets.KeyMessage;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CConfigManager extends ConfigManager {

    public CConfigManager() {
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
        // The address is taken from this manager's inherited field at call time.
        return new KeyMessage(serverAddress);
    }
}
