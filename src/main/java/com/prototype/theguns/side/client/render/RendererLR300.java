/*
 * Client-only renderer that adds nothing of its own; it passes its name to WeaponRenderer.
 */
package com.prototype.theguns.side.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class RendererLR300 extends WeaponRenderer {
    public RendererLR300(String name) {
        super(name);
    }
}
