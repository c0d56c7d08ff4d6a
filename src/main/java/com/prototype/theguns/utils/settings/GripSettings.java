package com.prototype.theguns.utils.settings;

/**
 * Holds one recoil value, set on a Builder and copied into a new instance by build(); a recoil
 * never set is 0.
 */
public final class GripSettings {

    private float recoil;

    private GripSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getRecoil() {
        return recoil;
    }

    public static class Builder {

        private float recoil;

        public Builder recoil(float recoil) {
            this.recoil = recoil;
            return this;
        }

        public GripSettings build() {
            GripSettings settings = new GripSettings();
            settings.recoil = recoil;
            return settings;
        }
    }
}
