/*
 * Client-only renderer that adds nothing of its own; it passes its name to WeaponRenderer.
 */
package com.prototype.theguns.side.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class RendererWaltherP99 extends WeaponRenderer {
    public RendererWaltherP99(String name) {
        super(name);
    }
}
