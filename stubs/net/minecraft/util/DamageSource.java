// Stand-in for Minecraft 1.7.10's DamageSource: a source of damage (no kinds here).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    // damage by a thrown entity (projectile) on behalf of its thrower
    public static DamageSource func_76356_a(Entity projectile, Entity thrower) {
        return new DamageSource();
    }
}
