/*
 * Stores one translation and applies it to the current OpenGL matrix through GL11.glTranslatef.
 * Builder gathers the three offsets, and build returns null after printing a message when any
 * offset is unset or all of them are zero.
 */
package com.prototype.theguns.side.client.utils.positions;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class Transform {

    private final Float x, y, z;

    /**
     * Performs no checks, so each argument must be non-null for apply to unbox it.
     */
    public Transform(final Float x, final Float y, final Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void apply() {
        GL11.glTranslatef(x, y, z);
    }

    @Override
    public String toString() {
        return PositionManager.GSON.toJson(this, Transform.class);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Float x, y, z;

        public Builder x(final Float x) {
            this.x = x;
            return this;
        }

        public Builder y(final Float y) {
            this.y = y;
            return this;
        }

        public Builder z(final Float z) {
            this.z = z;
            return this;
        }

        public Transform build() {
            if (x != null && y != null && z != null) {
                // A zero offset on every axis would move nothing, so it is refused; (0, 0, 0.5)
                // still builds because one axis is non-zero.
                if (x == 0 && y == 0 && z == 0) {
                    System.out.printf("[2] Transform parameters [%f, %f, %f] is incorrect. Missing.\n", x, y, z);
                    return null;
                }
                return new Transform(x, y, z);
            } else {
                // Tag [1] marks an unset value and [2] an all-zero one, the same tags Rotate uses.
                System.out.printf("[1] Transform parameters [%f, %f, %f] is incorrect. Missing.\n", x, y, z);
                return null;
            }
        }
    }
}
