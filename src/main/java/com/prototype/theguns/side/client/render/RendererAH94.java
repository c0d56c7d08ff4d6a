/*
 * Client-only renderer that adds nothing of its own; it passes its name to WeaponRenderer.
 */
package com.prototype.theguns.side.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class RendererAH94 extends WeaponRenderer {
    public RendererAH94(String name) {
        super(name);
    }
}
