/*
 * Bullet options are set on a Builder and copied into a new instance by build(), and no setter
 * changes them afterwards. An option never set stays 0 or false.
 */
package com.prototype.theguns.utils.settings;

public final class BulletSettings {

    private float damageBonus;
    private boolean isFireBullets;

    private BulletSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getDamageBonus() {
        return damageBonus;
    }

    public boolean isFireBullets() {
        return isFireBullets;
    }

    public static class Builder {

        private float damageBonus;
        private boolean isFireBullets;

        public Builder damageBonus(float damageBonus) {
            this.damageBonus = damageBonus;
            return this;
        }

        public Builder isFireBullets(boolean isFireBullets) {
            this.isFireBullets = isFireBullets;
            return this;
        }

        /**
         * Each call makes a fresh instance, so one builder can produce several settings objects,
         * and later builder changes do not alter those already built.
         */
        public BulletSettings build() {
            BulletSettings settings = new BulletSettings();
            settings.damageBonus = damageBonus;
            settings.isFireBullets = isFireBullets;
            return settings;
        }
    }
}
