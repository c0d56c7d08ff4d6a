// Stand-in for stalker_core's Font: text drawn at a scale through Minecraft's FontRenderer.
package org.rhino.stalker.core.side.client.gui.util;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class Font {
    private final FontRenderer fontRenderer;
    private float scale = 1.0F;

    public Font(FontRenderer fontRenderer) {
        this.fontRenderer = fontRenderer;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void drawString(String text, float x, float y, int color) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);
        GL11.glScalef(scale, scale, 1.0F);
        fontRenderer.func_78276_b(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    public float getStringWidth(String text) {
        return fontRenderer.func_78256_a(text) * scale;
    }

    public float getHeight() {
        return fontRenderer.field_78288_b * scale;
    }
}
