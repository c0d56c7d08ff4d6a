// Stand-in for Minecraft 1.7.10's EntityLivingBase: an entity with health that takes damage, with hurt
// resistance, and dies at 0.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private float health;
    private float lastDamage;

    public EntityLivingBase(World world) {
        super(world);
        health = func_110138_aP();
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70172_ad > 0) {
            field_70172_ad--;
        }
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    public float func_110138_aP() {
        return 20.0F;
    }

    // Only the server's world deals damage; for 10 ticks after a hit (resistance 20, above 10) a hit not
    // stronger than the last one is ignored; at 0 health the entity is dead.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L || health <= 0.0F
                || field_70172_ad > 10 && amount <= lastDamage) {
            return false;
        }
        lastDamage = amount;
        field_70172_ad = 20;
        func_70606_j(health - amount);
        if (health <= 0.0F) {
            func_70106_y();
        }
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    public abstract ItemStack func_70694_bm();
}
