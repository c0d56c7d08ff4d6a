/*
 * Draws a shell casing entity with the Shell model. Inside a pushed matrix, so no transform leaks
 * into later drawing, it moves to the render position, rotates by the entity's field_70177_z about
 * Y and then field_70125_A about X, scales down, binds the shell texture and renders. The same
 * texture is reported as the entity's texture.
 */
package com.prototype.theguns.side.client.entities;

import com.prototype.theguns.side.client.models.Shell;
import com.prototype.theguns.side.client.utils.RenderHelper;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class EntityShellCasingRenderer extends Render {
    private static final ResourceLocation TEXTURE = new ResourceLocation("theguns", "textures/models/shell.png");

    private final Shell shell = new Shell();

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float tick) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(entity.field_70177_z, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(entity.field_70125_A, 1.0F, 0.0F, 0.0F);
        // the model is nearly a block tall; a casing is a few centimetres
        GL11.glScalef(0.05F, 0.05F, 0.05F);
        RenderHelper.bindTexture(TEXTURE);
        // The model gets a scale argument of 0.0625 (1/16), on top of the 0.05 matrix scale.
        shell.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    @Override
    public ResourceLocation func_110775_a(Entity entity) {
        return TEXTURE;
    }
}
