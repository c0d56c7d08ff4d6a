// Stand-in for Minecraft 1.7.10's MovingObjectPosition: what a ray or projectile hit (nothing, a block, an entity).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public enum MovingObjectType {
        MISS, BLOCK, ENTITY
    }

    public MovingObjectType field_72313_a;
    public Vec3 field_72307_f;
    public Entity field_72308_g;

    // a block hit at x, y, z on a side
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        this(x, y, z, side, hitVec, true);
    }

    // a block hit, or a miss when isHit is false
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec, boolean isHit) {
        field_72313_a = isHit ? MovingObjectType.BLOCK : MovingObjectType.MISS;
        field_72307_f = Vec3.func_72443_a(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c);
    }

    public MovingObjectPosition(Entity entity, Vec3 hitVec) {
        field_72313_a = MovingObjectType.ENTITY;
        field_72308_g = entity;
        field_72307_f = hitVec;
    }

    // stub-only: a hit of the given type at a point (for the host's objectMouseOver), no block or entity
    public MovingObjectPosition(MovingObjectType type, Vec3 hitVec) {
        field_72313_a = type;
        field_72307_f = hitVec;
    }
}
