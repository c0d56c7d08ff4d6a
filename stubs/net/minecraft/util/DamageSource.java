// Stand-in for Minecraft 1.7.10's DamageSource: the kind of damage and who dealt it.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final String field_76373_n;
    private Entity source;
    private Entity attacker;

    protected DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    // damage by a thrown entity (projectile) on behalf of its thrower
    public static DamageSource func_76356_a(Entity projectile, Entity thrower) {
        DamageSource damageSource = new DamageSource("thrown");
        damageSource.source = projectile;
        damageSource.attacker = thrower;
        return damageSource;
    }

    // the entity responsible (the thrower)
    public Entity func_76346_g() {
        return attacker;
    }

    // the entity that touched the target (the projectile)
    public Entity func_76364_f() {
        return source;
    }
}
