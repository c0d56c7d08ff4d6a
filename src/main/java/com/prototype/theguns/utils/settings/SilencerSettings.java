package com.prototype.theguns.utils.settings;

/**
 * Silencer options (recoil, shot sound category, and flash and smoke flags) are set on a Builder
 * and copied into a new instance by build(), the one place the sound category is changed. Options
 * never set stay 0, null or false.
 */
public final class SilencerSettings {

    private float recoil;
    private String silencerShootSoundCategory;
    private boolean flash;
    private boolean smoke;

    private SilencerSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getRecoil() {
        return recoil;
    }

    public String getSilencerShootSoundCategory() {
        return silencerShootSoundCategory;
    }

    public boolean isFlash() {
        return flash;
    }

    public boolean isSmoke() {
        return smoke;
    }

    public static class Builder {

        private float recoil;
        private String silencerShootSoundCategory;
        private boolean flash;
        private boolean smoke;

        public Builder recoil(float recoil) {
            this.recoil = recoil;
            return this;
        }

        public Builder silencerShootSoundCategory(String silencerShootSoundCategory) {
            this.silencerShootSoundCategory = silencerShootSoundCategory;
            return this;
        }

        public Builder flash(boolean flash) {
            this.flash = flash;
            return this;
        }

        public Builder smoke(boolean smoke) {
            this.smoke = smoke;
            return this;
        }

        public SilencerSettings build() {
            SilencerSettings settings = new SilencerSettings();
            settings.recoil = recoil;
            // The category gets the theguns namespace prefix, so "shot" becomes "theguns:shot",
            // and a name that already has the prefix gets it twice ("theguns:shot" becomes
            // "theguns:theguns:shot"). A null category stays null instead of becoming
            // "theguns:null".
            settings.silencerShootSoundCategory = silencerShootSoundCategory == null
                    ? null : String.format("%s:%s", "theguns", silencerShootSoundCategory);
            settings.flash = flash;
            settings.smoke = smoke;
            return settings;
        }
    }
}
