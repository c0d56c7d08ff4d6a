/*
 * Spawns muzzle particles for a player: a burst of flame particles whose count grows with
 * intensity and whose random motion grows with scale, and a single smoke particle with a small
 * fixed upward motion. Both are placed at a point computed from the player's yaw and pitch, a
 * fixed distance ahead of the eyes, moved sideways and up by the given offsets. One shared
 * instance is exposed.
 */
package com.prototype.theguns.side.client.effects;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

@SideOnly(Side.CLIENT)
public final class EffectManager {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final EffectManager INSTANCE = new EffectManager();
    /** How far in front of the player's eyes the muzzle is, in blocks. */
    private static final double MUZZLE_DISTANCE = 1.0D;

    private EffectManager() {
    }

    public static EffectManager getInstance() {
        return INSTANCE;
    }

    public void spawnFlashParticle(EntityPlayer player, float intensity, float scale, float offsetX, float offsetY) {
        // Zero or negative intensity spawns nothing.
        if (intensity <= 0.0F) {
            return;
        }
        final Vec3 muzzle = getMuzzlePosition(player, offsetX, offsetY);
        final Random rand = player.field_70170_p.field_73012_v;
        // Example: intensity 1.0 gives round(3.0) = 3 flames; intensity 0.1 gives round(0.3) = 0,
        // raised to 1 by the max.
        final int count = Math.max(1, Math.round(intensity * 3.0F));
        for (int i = 0; i < count; i++) {
            // the flash scale spreads the flames' motion
            player.field_70170_p.func_72869_a("flame", muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c,
                    rand.nextGaussian() * 0.01D * scale, rand.nextGaussian() * 0.01D * scale, rand.nextGaussian() * 0.01D * scale);
        }
    }

    public void spawnSmokeParticle(EntityPlayer player, float offsetX, float offsetY) {
        final Vec3 muzzle = getMuzzlePosition(player, offsetX, offsetY);
        // Fixed motion (0, 0.01, 0): no sideways drift.
        player.field_70170_p.func_72869_a("smoke", muzzle.field_72450_a, muzzle.field_72448_b, muzzle.field_72449_c, 0.0D, 0.01D, 0.0D);
    }

    /**
     * A point {@link #MUZZLE_DISTANCE} along the look from the player's eyes, moved offsetX to the
     * right and offsetY up.
     */
    private static Vec3 getMuzzlePosition(EntityPlayer player, float offsetX, float offsetY) {
        // Degrees are converted to radians for the sine and cosine helpers.
        final float yaw = player.field_70177_z * (float) Math.PI / 180.0F;
        final float pitch = player.field_70125_A * (float) Math.PI / 180.0F;
        final float sinYaw = MathHelper.func_76126_a(yaw);
        final float cosYaw = MathHelper.func_76134_b(yaw);
        final float cosPitch = MathHelper.func_76134_b(pitch);
        final double lookX = -sinYaw * cosPitch;
        // A positive pitch gives a negative lookY, so the point drops: pitch 90 gives lookY = -1.
        final double lookY = -MathHelper.func_76126_a(pitch);
        // Example: yaw 0, pitch 0, offsetX 0.2, offsetY 0 gives look (0, 0, 1) and right (-1, 0,
        // 0), so the muzzle sits at x - 0.2, eye height, z + 1.
        final double lookZ = cosYaw * cosPitch;
        // the player's right: (-cos(yaw), 0, -sin(yaw))
        return Vec3.func_72443_a(
                player.field_70165_t + lookX * MUZZLE_DISTANCE - cosYaw * offsetX,
                player.field_70163_u + player.func_70047_e() + lookY * MUZZLE_DISTANCE + offsetY,
                player.field_70161_v + lookZ * MUZZLE_DISTANCE - sinYaw * offsetX);
    }
}
