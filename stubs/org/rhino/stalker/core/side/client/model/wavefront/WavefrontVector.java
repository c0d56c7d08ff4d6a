// Stand-in for stalker_core's WavefrontVector: one position, texture coordinate or normal of a Wavefront model.
package org.rhino.stalker.core.side.client.model.wavefront;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class WavefrontVector {
    private float x, y, z;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
