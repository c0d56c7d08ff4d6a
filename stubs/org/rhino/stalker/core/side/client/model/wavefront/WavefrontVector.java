// Stand-in for stalker_core's WavefrontVector: one position, texture coordinate or normal of a Wavefront model.
package org.rhino.stalker.core.side.client.model.wavefront;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class WavefrontVector {
    private final float x, y, z;

    public WavefrontVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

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
