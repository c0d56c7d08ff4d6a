package com.prototype.theguns.utils.settings;

import java.util.List;

/**
 * Magazine options, namely ammo capacity and the names of compatible bullets, are set on a Builder
 * and copied into a new instance by build(). A capacity never set is 0, and a bullet list never
 * set is null.
 */
public final class MagazineSettings {

    private int ammoCapacity;
    private List<String> compatibleBullets;

    private MagazineSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getAmmoCapacity() {
        return ammoCapacity;
    }

    public List<String> getCompatibleBullets() {
        return compatibleBullets;
    }

    public static class Builder {

        private int ammoCapacity;
        private List<String> compatibleBullets;

        public Builder ammoCapacity(int ammoCapacity) {
            this.ammoCapacity = ammoCapacity;
            return this;
        }

        public Builder compatibleBullets(List<String> compatibleBullets) {
            this.compatibleBullets = compatibleBullets;
            return this;
        }

        public MagazineSettings build() {
            MagazineSettings settings = new MagazineSettings();
            settings.ammoCapacity = ammoCapacity;
            // The list is kept by reference, not copied, so later changes to the caller's list
            // show through getCompatibleBullets.
            settings.compatibleBullets = compatibleBullets;
            return settings;
        }
    }
}
