/*
 * Wraps a vanilla hit result and maps its hit type onto the mod's own three-value enum.
 */
package com.prototype.theguns.utils.compatibility;

import net.minecraft.util.MovingObjectPosition;

/**
 * What the player's crosshair points at.
 */
public final class CompatibleRayTraceResult {

    public enum Type { BLOCK, ENTITY, MISS }

    private final MovingObjectPosition position;

    public CompatibleRayTraceResult(MovingObjectPosition position) {
        this.position = position;
    }

    public Type getTypeOfHit() {
        // Any hit type other than block or entity maps to MISS.
        switch (position.field_72313_a) {
            case BLOCK: return Type.BLOCK;
            case ENTITY: return Type.ENTITY;
            default: return Type.MISS;
        }
    }
}
