/*
 * Stores one rotation, an angle about an axis given by x, y and z, and applies it to the current
 * OpenGL matrix through GL11.glRotatef. Builder collects the four values, and build checks them.
 * When they are unusable, build prints a tagged message and returns null rather than throwing, so
 * callers must check for null.
 */
package com.prototype.theguns.side.client.utils.positions;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class Rotate {

    private final Float angle;
    private final Float x;
    private final Float y;
    private final Float z;

    /**
     * Performs no checks, so each argument must be non-null for apply to unbox it; the builder's
     * build is the checked path.
     */
    public Rotate(final Float angle, final Float x, final Float y, final Float z) {
        this.angle = angle;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void apply() {
        GL11.glRotatef(angle, x, y, z);
    }

    @Override
    public String toString() {
        return PositionManager.GSON.toJson(this, Rotate.class);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Float angle;
        private Float x;
        private Float y;
        private Float z;

        public Builder angle(final Float angle) {
            this.angle = angle;
            return this;
        }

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

        public Rotate build() {
            if (angle != null && x != null && y != null && z != null) {
                // Only the all-zero case is rejected: angle 0 with axis (0, 1, 0) still builds,
                // and so does angle 90 with axis (0, 0, 0).
                if (angle == 0 && x == 0 && y == 0 && z == 0) {
                    System.out.printf("[2] Rotate parameters [%f, %f, %f, %f] is incorrect. Missing.\n", angle, x, y, z);
                    return null;
                }
                return new Rotate(angle, x, y, z);
            } else {
                // Reached when any of the four values was never set; that value prints as null,
                // and the tag [1] tells this case apart from the all-zero [2].
                System.out.printf("[1] Rotate parameters [%f, %f, %f, %f] is incorrect. Missing.\n", angle, x, y, z);
                return null;
            }
        }
    }
}
