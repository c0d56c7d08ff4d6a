package com.prototype.theguns.utils.settings;

/**
 * Scope options (zoom range, crosshair name and optical-zoom flag) are set on a Builder and copied
 * into a new instance by build(), with no setter afterwards. Zooms never set stay 0, a crosshair
 * never set stays null, and the flag stays false.
 */
public final class ScopeSettings {

    private float minZoom;
    private float maxZoom;
    private String crosshair;
    private boolean opticalZoom;

    private ScopeSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public String getCrosshair() {
        return crosshair;
    }

    public boolean isOpticalZoom() {
        return opticalZoom;
    }

    public static class Builder {

        private float minZoom;
        private float maxZoom;
        private String crosshair;
        private boolean opticalZoom;

        public Builder minZoom(float minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(float maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder crosshair(String crosshair) {
            this.crosshair = crosshair;
            return this;
        }

        public Builder opticalZoom(boolean opticalZoom) {
            this.opticalZoom = opticalZoom;
            return this;
        }

        /**
         * Values are copied exactly as given: nothing here checks them or relates minZoom to
         * maxZoom. Each call builds a separate instance.
         */
        public ScopeSettings build() {
            ScopeSettings settings = new ScopeSettings();
            settings.minZoom = minZoom;
            settings.maxZoom = maxZoom;
            settings.crosshair = crosshair;
            settings.opticalZoom = opticalZoom;
            return settings;
        }
    }
}
