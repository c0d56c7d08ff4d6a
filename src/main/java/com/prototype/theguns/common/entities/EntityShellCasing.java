/*
 * A short-lived entity placed beside the shooter and pushed sideways when it spawns. The second
 * constructor turns the shooter's field_70177_z into a sine and cosine and offsets the start point
 * forward and sideways by the weapon settings. It then sets a sideways speed whose sign follows
 * the settings' eject direction. Each update moves the casing by its motion, lowers the vertical
 * motion by GRAVITY and adds 30 to field_70125_A, until field_70173_aa passes LIFETIME.
 */
package com.prototype.theguns.common.entities;

import com.prototype.theguns.utils.ShellCasingEjectDirection;
import com.prototype.theguns.utils.settings.WeaponSettings;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * A spent shell casing, ejected to the side of the shooter's weapon; falls and disappears after {@link #LIFETIME} ticks.
 */
public class EntityShellCasing extends Entity {
    private static final int LIFETIME = 40;
    private static final double GRAVITY = 0.04D;
    private static final double EJECT_SPEED = 0.12D;

    public EntityShellCasing(World world) {
        super(world);
        this.func_70105_a(0.05F, 0.05F);
    }

    public EntityShellCasing(World world, EntityLivingBase shooter, WeaponSettings settings, boolean aimed) {
        this(world);
        // Multiplying by PI / 180 converts degrees to radians. With a value of 0, sinYaw is 0 and
        // cosYaw is 1, so the forward offset lands on +z and the side offset is subtracted from x.
        final float yaw = shooter.field_70177_z * (float) Math.PI / 180.0F;
        final float sinYaw = MathHelper.func_76126_a(yaw);
        final float cosYaw = MathHelper.func_76134_b(yaw);
        // forward (-sin(yaw), 0, cos(yaw)); right (-cos(yaw), 0, -sin(yaw))
        final double forward = settings.getShellCasingForwardOffset();
        final double side = aimed ? settings.getShellCasingSideOffsetAimed() : settings.getShellCasingSideOffset();
        this.func_70012_b(
                shooter.field_70165_t - sinYaw * forward - cosYaw * side,
                shooter.field_70163_u + shooter.func_70047_e() - settings.getShellCasingVerticalOffset(),
                shooter.field_70161_v + cosYaw * forward - sinYaw * side,
                shooter.field_70177_z, 0.0F);
        // LEFT flips the sign: at yaw 0 the x motion is -0.12 for other directions and +0.12 for
        // LEFT, while the z motion is 0.
        final double direction = settings.getShellCasingEjectDirection() == ShellCasingEjectDirection.LEFT ? -1.0D : 1.0D;
        this.field_70159_w = -cosYaw * EJECT_SPEED * direction;
        // The upward start speed lies between 0.1 and 0.15, because nextDouble returns a value in
        // [0, 1).
        this.field_70181_x = 0.1D + field_70146_Z.nextDouble() * 0.05D;
        this.field_70179_y = -sinYaw * EJECT_SPEED * direction;
    }

    @Override
    protected void func_70088_a() {
    }

    /**
     * func_70037_a and func_70014_b below ignore their tag, so no field of the casing is read from
     * or written to it.
     */
    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The test is strict >, so the casing still moves on the tick where field_70173_aa equals
        // 40.
        if (this.field_70173_aa > LIFETIME) {
            this.func_70106_y();
            return;
        }
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70181_x -= GRAVITY;
        // tumbling
        this.field_70125_A += 30.0F;
    }
}
