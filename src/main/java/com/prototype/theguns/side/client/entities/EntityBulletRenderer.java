/*
 * Client-side entity renderer that draws nothing: the drawing override has an empty body, so the
 * entity stays invisible, and the texture lookup gives no resource.
 */
package com.prototype.theguns.side.client.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public final class EntityBulletRenderer extends Render {
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float tick) {
    }

    @Override
    public ResourceLocation func_110775_a(Entity entity) {
        // Every entity gets null here, so no texture location is offered.
        return null;
    }
}
