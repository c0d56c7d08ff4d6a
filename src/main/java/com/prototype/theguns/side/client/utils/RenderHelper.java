package com.prototype.theguns.side.client.utils;

import static com.prototype.theguns.utils.compatibility.CompatibilityProvider.compatibility;

import com.prototype.theguns.side.client.effects.EffectManager;
import com.prototype.theguns.utils.Crosshair;
import com.prototype.theguns.utils.settings.SilencerSettings;
import com.prototype.theguns.utils.settings.WeaponSettings;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class RenderHelper {

    private static final float FLASH_X_OFFSET_ZOOMED = 0.0f;
    private static final Minecraft MINECRAFT = Minecraft.func_71410_x();

    /**
     * Every vertex uses this shared depth, so a caller that changes it must set it back.
     */
    public static float zLevel = 0f;

    /**
     * Draws a textured rect with the given texture coordinates
     * @param x The x coordinate where the rect shall be drawn
     * @param y The y coordinate where the rect shall be drawn
     * @param width The width of the rect
     * @param height The height of the rect
     */
    public static void drawTexturedRect(float x, float y, float width, float height, float minU, float minV, float maxU, float maxV) {
        final Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78371_b(GL11.GL_QUADS);
        tessellateTexturedRect(tessellator, x, y, width, height, minU, minV, maxU, maxV);
        tessellator.func_78381_a();
    }

    /**
     * Adds the four vertices of a textured rect to the tessellator
     *
     * @param tessellator The tessellator instance
     * @param x The x coordinate where the rect shall be drawn
     * @param y The y coordinate where the rect shall be drawn
     * @param width The width of the rect
     * @param height The height of the rect
     * @param minU Starting U
     * @param minV Starting V
     * @param maxU Ending U
     * @param maxV Ending V
     */
    public static void tessellateTexturedRect(Tessellator tessellator, float x, float y, float width, float height, float minU, float minV, float maxU, float maxV) {
        // Vertices go bottom-left, bottom-right, top-right, top-left; minV maps to y and maxV to y
        // + height.
        tessellator.func_78374_a(x, y + height, zLevel, minU, maxV);
        tessellator.func_78374_a(x + width, y + height, zLevel, maxU, maxV);
        tessellator.func_78374_a(x + width, y, zLevel, maxU, minV);
        tessellator.func_78374_a(x, y, zLevel, minU, minV);
    }

    /**
     * @param crosshair The crosshair.
     * @param width The screen width; the crosshair is centered horizontally.
     * @param height The screen height.
     */
    public static void renderCrosshair(Crosshair crosshair, int width, int height) {
        bindTexture(crosshair.getCrosshair());
        // These state changes are undone after drawing, but alpha test is always re-enabled and
        // the colour reset to opaque white, whatever they were before.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        final Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The quad spans width/2 ± 2*height across and the full height down, at z -90 with the
        // whole texture (UV 0 to 1). For width 800 and height 600, x runs from -800 to 1600, so it
        // reaches past both screen edges.
        tessellator.func_78374_a(width / 2.0F - 2 * height, height, -90.0D, 0.0D, 1.0D);
        tessellator.func_78374_a(width / 2.0F + 2 * height, height, -90.0D, 1.0D, 1.0D);
        tessellator.func_78374_a(width / 2.0F + 2 * height, 0.0D, -90.0D, 1.0D, 0.0D);
        tessellator.func_78374_a(width / 2.0F - 2 * height, 0.0D, -90.0D, 0.0D, 0.0D);
        tessellator.func_78381_a();
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    public static void bindTexture(ResourceLocation res) {
        MINECRAFT.func_110434_K().func_110577_a(res);
    }

    public static void disableStandardItemLighting() {
        net.minecraft.client.renderer.RenderHelper.func_74518_a();
    }

    public static void renderFlashEffect(EntityPlayer player, WeaponSettings weaponSettings,
                                         boolean hasSilencer, SilencerSettings silencerSettings, boolean isAimed) {
        // A silencer suppresses the flash only when its settings turn flash off.
        if(hasSilencer && !silencerSettings.isFlash()) {
            return;
        }
        // A flash intensity of zero or less spawns no particle.
        if (weaponSettings.getFlashIntensity() > 0.0f) {
            // Aiming replaces the whole x offset, compatibility part included, with the fixed
            // zero; the y offset is always applied.
            EffectManager.getInstance().spawnFlashParticle(player, weaponSettings.getFlashIntensity(), weaponSettings.getFlashScale(),
                    isAimed ? FLASH_X_OFFSET_ZOOMED : compatibility.getEffectOffsetX() + weaponSettings.getFlashOffsetX(),
                    compatibility.getEffectOffsetY() + weaponSettings.getFlashOffsetY());
        }
    }

    public static void renderSmokeEffect(EntityPlayer player, WeaponSettings weaponSettings,
                                         boolean hasSilencer, SilencerSettings silencerSettings) {
        // Smoke has no intensity check, so it spawns unless a silencer turns smoke off.
        if(hasSilencer && !silencerSettings.isSmoke()) {
            return;
        }
        EffectManager.getInstance().spawnSmokeParticle(player, compatibility.getEffectOffsetX() + weaponSettings.getSmokeOffsetX(),
                compatibility.getEffectOffsetY() + weaponSettings.getSmokeOffsetY());
    }

}
