// Stand-in for stalker_core's ModelTessellator: where a model's vertices go to be drawn; drawing does nothing here.
package org.rhino.stalker.core.side.client.model.resource;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;

import org.rhino.stalker.core.side.client.model.wavefront.WavefrontVector;

@SideOnly(Side.CLIENT)
public abstract class ModelTessellator {
    protected abstract void vertexPos(Tessellator tessellator, WavefrontVector vector);

    protected abstract void vertexTexture(Tessellator tessellator, WavefrontVector vector);

    protected abstract void vertexNormal(Tessellator tessellator, WavefrontVector vector);

    protected void vertexPos(Tessellator tessellator, float x, float y, float z) {
    }

    protected void vertexTexture(Tessellator tessellator, float u, float v) {
    }

    protected void vertexNormal(Tessellator tessellator, float x, float y, float z) {
    }
}
