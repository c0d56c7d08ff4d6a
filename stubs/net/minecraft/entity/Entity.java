// Stand-in for Minecraft 1.7.10's Entity: position, motion, rotation, box, fire and ticking of a thing in a World.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;

    private final int entityId;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70173_aa;
    // hurt resistance: ticks left in which a living entity ignores hits that are not stronger
    public int field_70172_ad;
    protected Random field_70146_Z = new Random();
    private int fire;
    private boolean sprinting;

    public Entity(World world) {
        synchronized (Entity.class) {
            entityId = nextEntityID++;
        }
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(NBTTagCompound tag);

    protected abstract void func_70014_b(NBTTagCompound tag);

    // one tick: ages, burns down fire (no fire damage here)
    public void func_70071_h_() {
        field_70173_aa++;
        if (fire > 0) {
            fire--;
        }
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    // places the entity with its feet at x, y, z; the box follows
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float half = field_70130_N / 2.0F;
        field_70121_D.func_72324_b(x - half, y, z - half, x + half, y + field_70131_O, z + half);
    }

    // moves by the motion given (no blocks to collide with here)
    public void func_70091_d(double x, double y, double z) {
        func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70015_d(int seconds) {
        fire = Math.max(fire, seconds * 20);
    }

    public boolean func_70027_ad() {
        return fire > 0;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    // whether projectiles and rays can hit it
    public boolean func_70067_L() {
        return false;
    }

    public void func_85030_a(String sound, float volume, float pitch) {
        field_70170_p.func_72956_a(this, sound, volume, pitch);
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public String func_70005_c_() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), func_70005_c_(),
                entityId, field_70165_t, field_70163_u, field_70161_v);
    }
}
