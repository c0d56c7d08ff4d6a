// Stand-in for Minecraft 1.7.10's MovingObjectPosition: what a ray or projectile hit (a block, an entity).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public enum MovingObjectType {
        BLOCK, ENTITY
    }

    public MovingObjectType field_72313_a;
    public Vec3 field_72307_f;
    public Entity field_72308_g;

    // a block hit at x, y, z on a side
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        field_72313_a = MovingObjectType.BLOCK;
        field_72307_f = Vec3.func_72443_a(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c);
    }

    public MovingObjectPosition(Entity entity, Vec3 hitVec) {
        field_72313_a = MovingObjectType.ENTITY;
        field_72308_g = entity;
        field_72307_f = hitVec;
    }
}
