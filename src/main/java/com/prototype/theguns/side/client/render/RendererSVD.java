/*
 * Client-only renderer adding nothing of its own; it passes its name to WeaponRenderer.
 */
package com.prototype.theguns.side.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class RendererSVD extends WeaponRenderer {
    public RendererSVD(String name) {
        super(name);
    }
}
