// Stand-in for Minecraft 1.7.10's EntityLivingBase: an entity with health that takes damage and dies at 0.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private float health;

    public EntityLivingBase(World world) {
        super(world);
        health = func_110138_aP();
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

    // As in MC only the server's world deals damage; no invulnerability frames; at 0 health the entity is dead.
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L || health <= 0.0F) {
            return false;
        }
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
