// Stand-in for Minecraft 1.7.10's MovingObjectPosition: what a ray or projectile hit (nothing, a block, an entity).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public enum MovingObjectType {
        MISS, BLOCK, ENTITY
    }

    public MovingObjectType field_72313_a;
    public int field_72311_b;
    public int field_72312_c;
    public int field_72309_d;
    public int field_72310_e;
    public Vec3 field_72307_f;
    public Entity field_72308_g;

    // a block hit at x, y, z on a side
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        this(x, y, z, side, hitVec, true);
    }

    // a block hit, or a miss when isHit is false
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec, boolean isHit) {
        field_72313_a = isHit ? MovingObjectType.BLOCK : MovingObjectType.MISS;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72310_e = side;
        field_72307_f = Vec3.func_72443_a(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c);
    }

    public MovingObjectPosition(Entity entity) {
        this(entity, Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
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

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", x=" + field_72311_b + ", y=" + field_72312_c + ", z=" + field_72309_d
                + ", f=" + field_72310_e + ", pos=" + field_72307_f + ", entity=" + field_72308_g + '}';
    }
}
