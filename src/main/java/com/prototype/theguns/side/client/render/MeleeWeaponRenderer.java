/*
 * Renders a held melee weapon for only the EQUIPPED and EQUIPPED_FIRST_PERSON render types. It
 * draws the low quality model for EQUIPPED and the high quality one in first person, each inside
 * its own pushed matrix with a fixed rotate, translate and scale. The model is fetched by name
 * once, at construction.
 */
package com.prototype.theguns.side.client.render;

import com.prototype.theguns.side.client.models.ModelManager;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class MeleeWeaponRenderer implements IItemRenderer {
    private final ModelManager.Model model;

    public MeleeWeaponRenderer(String name) {
        this.model = ModelManager.getMeleeWeaponModel(name);
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        // Returning false for every other type leaves those renderings to the default item
        // rendering.
        switch (type) {
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        // No helper transforms are applied; the GL calls in renderItem alone place the model.
        return false;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack itemStack, Object... data) {
        switch (type) {
            case EQUIPPED:
                GL11.glPushMatrix();
                // OpenGL applies the last call first to vertices: scale by 1.5, shift 0.5 along Z,
                // rotate 90 about Y, then -60 about Z.
                GL11.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(0.0F, 0.0F, 0.5F);
                GL11.glScalef(1.5F, 1.5F, 1.5F);
                model.bindTextureAndDraw(RenderQuality.LOW);
                GL11.glPopMatrix();
                break;
            case EQUIPPED_FIRST_PERSON:
                GL11.glPushMatrix();
                // In vertex order: scale by 2, rotate -20 about Z, 180 about Y, then shift by
                // (0.6, 0.4, 0.2).
                GL11.glTranslatef(0.6F, 0.4F, 0.2F);
                GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
                GL11.glScalef(2.0F, 2.0F, 2.0F);
                model.bindTextureAndDraw(RenderQuality.HIGH);
                GL11.glPopMatrix();
                break;
            default:
                break;
        }
    }
}
