/*
 * Immutable pair of a texture location in the theguns domain and a flag for optical zoom.
 */
package com.prototype.theguns.utils;

import net.minecraft.util.ResourceLocation;

public final class Crosshair
{
    private final ResourceLocation crosshair;
    private final boolean opticalZoom;

    public Crosshair(String crosshair, boolean opticalZoom)
    {
        // The given string becomes the resource path inside that domain.
        this.crosshair = new ResourceLocation("theguns", crosshair);
        this.opticalZoom = opticalZoom;
    }

    public ResourceLocation getCrosshair()
    {
        return crosshair;
    }

    public boolean isOpticalZoom()
    {
        return opticalZoom;
    }
}
