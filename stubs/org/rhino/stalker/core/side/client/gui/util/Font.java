// Stand-in for stalker_core's Font: text measured at a scale with Minecraft's FontRenderer; drawing does nothing here.
package org.rhino.stalker.core.side.client.gui.util;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.FontRenderer;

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
    }

    public float getStringWidth(String text) {
        return fontRenderer.func_78256_a(text) * scale;
    }

    public float getHeight() {
        return fontRenderer.field_78288_b * scale;
    }
}
