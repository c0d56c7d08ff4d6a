// Stand-in for Minecraft 1.7.10's EntityThrowable: a projectile that flies by its motion, falls, and hits entities.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    private EntityLivingBase thrower;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    // starts at the thrower's eyes, heading where it looks at speed 1.5 with inaccuracy 1
    public EntityThrowable(World world, EntityLivingBase thrower) {
        super(world);
        this.thrower = thrower;
        func_70105_a(0.25F, 0.25F);
        // Starts exactly at the eyes, whereas Minecraft also shifts the start 0.16 sideways and
        // 0.1 down.
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v,
                thrower.field_70177_z, thrower.field_70125_A);
        float yaw = field_70177_z * (float) Math.PI / 180.0F;
        float pitch = field_70125_A * (float) Math.PI / 180.0F;
        func_70186_c(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch), 1.5F, 1.0F);
    }

    @Override
    protected void func_70088_a() {
    }

    // nothing to keep: the stand-in world is never saved
    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    protected float func_70185_h() {
        return 0.03F;
    }

    protected abstract void func_70184_a(MovingObjectPosition hit);

    public EntityLivingBase func_85052_h() {
        return thrower;
    }

    // heads along x, y, z (normalized), spread by gaussian * 0.0075 * inaccuracy, at the given speed
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = x / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
        double horizontal = Math.sqrt(x * x + z * z);
        field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        field_70125_A = (float) (Math.atan2(y, horizontal) * 180.0D / Math.PI);
    }

    // hits the nearest live entity (not the thrower) whose box, grown by 0.3, the step's path crosses;
    // then moves, slows by 1% and falls by func_70185_h
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vec3 start = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        Vec3 end = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        List<Entity> candidates = field_70170_p.func_72839_b(this,
                field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
        Entity hitEntity = null;
        Vec3 hitVec = null;
        double nearest = Double.MAX_VALUE;
        for (Entity candidate : candidates) {
            // The thrower is always skipped here, whereas Minecraft lets a projectile hit its
            // thrower after 5 ticks of flight.
            if (candidate == thrower || !candidate.func_70067_L()) {
                continue;
            }
            AxisAlignedBB box = candidate.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D);
            Vec3 point = box.func_72318_a(start) ? start : null;
            if (point == null) {
                MovingObjectPosition intercept = box.func_72327_a(start, end);
                point = intercept != null ? intercept.field_72307_f : null;
            }
            if (point != null && start.func_72438_d(point) < nearest) {
                nearest = start.func_72438_d(point);
                hitEntity = candidate;
                hitVec = point;
            }
        }
        if (hitEntity != null) {
            func_70184_a(new MovingObjectPosition(hitEntity, hitVec));
        }
        // With no blocks or water, drag is always 0.99; Minecraft uses 0.8 in water and stops the
        // projectile at blocks.
        double drag = 0.99D;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        func_70107_b(end.field_72450_a, end.field_72448_b, end.field_72449_c);
        field_70181_x -= func_70185_h();
    }
}
