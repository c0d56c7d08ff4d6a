/*
 * Stores one weapon's configuration: sound ids, crosshair names, shell casing, muzzle flash and
 * smoke placement, ballistics, ammo limits and which attachments fit. Instances come only from
 * Builder, whose build checks three numeric ranges, prefixes every sound id with "theguns:", fills
 * a default reload count and shot list, and copies every other value as given. Attachment
 * compatibility arrives as five maps from attachment name to Boolean. The first
 * getCompatibleAttachments call that finds matches turns these maps into a cached map from
 * attachment items to CompatibleAttachment wrappers. toString renders the instance as JSON.
 */
package com.prototype.theguns.utils.settings;

import com.google.common.collect.Maps;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Grip;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Silencer;
import com.prototype.theguns.common.attachments.CompatibleAttachment;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemGrip;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.items.ItemScope;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.utils.ShellCasingEjectDirection;

import java.util.List;
import java.util.Map;

/**
 * Values are fixed once build returns, except compatibleAttachments, which fills lazily, and any
 * list or map the builder's caller still holds and changes.
 */
public final class WeaponSettings {

    /**
     * Lazy cache filled by getCompatibleAttachments; it stays empty until one of the five name
     * maps yields at least one item.
     */
    private final Map<ItemAttachment<ItemWeapon>, CompatibleAttachment<ItemWeapon>> compatibleAttachments = Maps.newHashMap();
    /**
     * After build each sound field holds "theguns:" plus the builder value, for example
     * "theguns:shoot", or "theguns:null" when that setter was never called.
     */
    private String shootSoundCategory;
    private String reloadSoundCategory;
    private String changeFireModeSoundCategory;
    private String endOfShootSoundCategory;
    private String noAmmoSoundCategory;
    private String changeZoomSoundCategory;
    private String equipWeaponInHandSoundCategory;
    private String ejectSpentRoundSoundCategory;
    private String exceededMaxShotsSoundCategory;
    /**
     * Crosshair names are copied from the builder unchanged, with no prefix, unlike the sound
     * fields.
     */
    private String crosshair;
    private String crosshairRunning;
    private String crosshairZoomed;
    private float shellCasingForwardOffset;
    private float shellCasingVerticalOffset;
    private float shellCasingSideOffset;
    private float shellCasingSideOffsetAimed;
    private boolean shellCasingEjectEnable;
    private ShellCasingEjectDirection shellCasingEjectDirection;
    /**
     * At least 1, enforced by build.
     */
    private int pellets;
    /**
     * Never empty after build, because an empty list gets Integer.MAX_VALUE added; this is the
     * builder's list object itself, not a copy.
     */
    private List<Integer> maxShots;
    /**
     * Equals ammoCapacity when the builder value was 0, so it is 0 only when both were 0.
     */
    private int maxBulletsPerReload;
    private int ammoCapacity;
    private long pumpTimeoutMilliseconds;
    private long reloadingTimeout;
    private float recoil;
    /**
     * Strictly between 0 and 1, enforced by build.
     */
    private float fireRate;
    private float zoom;
    private float damage;
    private boolean flashEnable;
    private boolean smokeEnable;
    /**
     * Between 0 and 1 inclusive, enforced by build.
     */
    private float flashIntensity;
    private float flashScale;
    private float flashOffsetX;
    private float flashOffsetY;
    private float smokeOffsetX;
    private float smokeOffsetY;
    private float spawnEntityGravityVelocity;
    private float inaccuracy;
    private float entityBulletSpeed;
    private boolean ejectSpentRoundRequired;
    private boolean crosshairFullScreen;
    private boolean crosshairZoomedFullScreen;
    /**
     * Each of these five maps is keyed by attachment name, and its Boolean is handed to
     * CompatibleAttachment; they must be non-null for getCompatibleAttachments to run.
     */
    private Map<String, Boolean> compatibleBullets;
    private Map<String, Boolean> compatibleSilencers;
    private Map<String, Boolean> compatibleGrips;
    private Map<String, Boolean> compatibleScopes;
    private Map<String, Boolean> compatibleMagazines;

    /**
     * Private so that instances exist only through Builder.build, which sets every field directly
     * through nested-class access.
     */
    private WeaponSettings() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fills compatibleAttachments on demand and returns it. The five name maps are resolved in a
     * fixed order: bullets, silencers, grips, scopes, magazines. If the same item object came back
     * from two lookups, the later category's entry would replace the earlier one. If every map is
     * empty, nothing is cached and each later call repeats the five emptiness checks. The returned
     * map is the internal one, so callers that change it change the cache.
     */
    public Map<ItemAttachment<ItemWeapon>, CompatibleAttachment<ItemWeapon>> getCompatibleAttachments() {
        // Any non-empty cache counts as already built, so a second call does no lookups and
        // returns the same map object.
        if (!compatibleAttachments.isEmpty()) {
            return compatibleAttachments;
        }

        // A null category map throws NullPointerException here, so every compatible* setter must
        // have received a map, even an empty one.
        if (!compatibleBullets.isEmpty()) {
            TheGuns.logger.debug("compatibleBullets is not empty");
            // Only the names (the key set) go to the lookup; the Boolean values are read back per
            // item in addAttachments.
            List<ItemBullet> bullets = Bullet.getBullets(compatibleBullets.keySet());
            addAttachments(bullets, compatibleAttachments, compatibleBullets);
        }

        if (!compatibleSilencers.isEmpty()) {
            TheGuns.logger.debug("compatibleSilencers is not empty");
            List<ItemSilencer> silencers = Silencer.getSilencers(compatibleSilencers.keySet());
            addAttachments(silencers, compatibleAttachments, compatibleSilencers);
        }

        if (!compatibleGrips.isEmpty()) {
            TheGuns.logger.debug("compatibleGrips is not empty");
            List<ItemGrip> grips = Grip.getGrips(compatibleGrips.keySet());
            addAttachments(grips, compatibleAttachments, compatibleGrips);
        }

        if (!compatibleScopes.isEmpty()) {
            TheGuns.logger.debug("compatibleScopes is not empty");
            List<ItemScope> scopes = Scope.getScopes(compatibleScopes.keySet());
            addAttachments(scopes, compatibleAttachments, compatibleScopes);
        }

        if (!compatibleMagazines.isEmpty()) {
            TheGuns.logger.debug("compatibleMagazines is not empty");
            List<ItemMagazine> magazines = Magazine.getMagazines(compatibleMagazines.keySet());
            addAttachments(magazines, compatibleAttachments, compatibleMagazines);
        }
        // Reached both after a fill and when all five maps were empty, in which case the map
        // returned is empty.
        return compatibleAttachments;
    }

    /**
     * Wraps each looked-up item with the flag stored under its name in source, putting the result
     * into the target map keyed by the item itself.
     */
    private void addAttachments(List<? extends ItemAttachment<ItemWeapon>> attachments,
            Map<ItemAttachment<ItemWeapon>, CompatibleAttachment<ItemWeapon>> compatibleAttachments, Map<String,
            Boolean> source) {
        for (ItemAttachment<ItemWeapon> attachment : attachments) {
            // The flag comes from source.get with the item's getName; if that name is not a key,
            // get returns null and null is what reaches the CompatibleAttachment constructor.
            compatibleAttachments.put(attachment, new CompatibleAttachment<>(attachment,
                    source.get(attachment.getName())));
        }
    }

    /**
     * Returns the prefixed id built in build, not the raw builder value.
     */
    public String getShootSoundCategory() {
        return shootSoundCategory;
    }

    public String getReloadSoundCategory() {
        return reloadSoundCategory;
    }

    public String getChangeFireModeSoundCategory() {
        return changeFireModeSoundCategory;
    }

    public String getEndOfShootSoundCategory() {
        return endOfShootSoundCategory;
    }

    public String getNoAmmoSoundCategory() {
        return noAmmoSoundCategory;
    }

    public String getChangeZoomSoundCategory() {
        return changeZoomSoundCategory;
    }

    public String getEquipWeaponInHandSoundCategory() {
        return equipWeaponInHandSoundCategory;
    }

    public String getEjectSpentRoundSoundCategory() {
        return ejectSpentRoundSoundCategory;
    }

    public String getExceededMaxShotsSoundCategory() {
        return exceededMaxShotsSoundCategory;
    }

    public String getCrosshair() {
        return crosshair;
    }

    public String getCrosshairRunning() {
        return crosshairRunning;
    }

    public String getCrosshairZoomed() {
        return crosshairZoomed;
    }

    public float getShellCasingForwardOffset() {
        return shellCasingForwardOffset;
    }

    public float getShellCasingVerticalOffset() {
        return shellCasingVerticalOffset;
    }

    public float getShellCasingSideOffset() {
        return shellCasingSideOffset;
    }

    public float getShellCasingSideOffsetAimed() {
        return shellCasingSideOffsetAimed;
    }

    public boolean isShellCasingEjectEnable() {
        return shellCasingEjectEnable;
    }

    public ShellCasingEjectDirection getShellCasingEjectDirection() {
        return shellCasingEjectDirection;
    }

    public int getPellets() {
        return pellets;
    }

    /**
     * Returns the list object itself, never empty after build; callers that change it change these
     * settings.
     */
    public List<Integer> getMaxShots() {
        return maxShots;
    }

    /**
     * Already holds the ammoCapacity fallback, so for capacity 30 and no explicit value this
     * returns 30.
     */
    public int getMaxBulletsPerReload() {
        return maxBulletsPerReload;
    }

    public int getAmmoCapacity() {
        return ammoCapacity;
    }

    /**
     * Unit is milliseconds per the field name; reloadingTimeout beside it carries no unit in its
     * name.
     */
    public long getPumpTimeoutMilliseconds() {
        return pumpTimeoutMilliseconds;
    }

    public long getReloadingTimeout() {
        return reloadingTimeout;
    }

    public float getRecoil() {
        return recoil;
    }

    public float getFireRate() {
        return fireRate;
    }

    public float getZoom() {
        return zoom;
    }

    public float getDamage() {
        return damage;
    }

    public boolean isFlashEnable() {
        return flashEnable;
    }

    public boolean isSmokeEnable() {
        return smokeEnable;
    }

    public float getFlashIntensity() {
        return flashIntensity;
    }

    public float getFlashScale() {
        return flashScale;
    }

    public float getFlashOffsetX() {
        return flashOffsetX;
    }

    public float getFlashOffsetY() {
        return flashOffsetY;
    }

    public float getSmokeOffsetX() {
        return smokeOffsetX;
    }

    public float getSmokeOffsetY() {
        return smokeOffsetY;
    }

    public float getSpawnEntityGravityVelocity() {
        return spawnEntityGravityVelocity;
    }

    public float getInaccuracy() {
        return inaccuracy;
    }

    public float getEntityBulletSpeed() {
        return entityBulletSpeed;
    }

    public boolean isEjectSpentRoundRequired() {
        return ejectSpentRoundRequired;
    }

    public boolean isCrosshairFullScreen() {
        return crosshairFullScreen;
    }

    public boolean isCrosshairZoomedFullScreen() {
        return crosshairZoomedFullScreen;
    }

    /**
     * Collects raw values through chained setters, each returning this, and checks nothing until
     * build. Any setter left uncalled keeps Java's default (0, 0.0f, false or null), so pellets
     * and fireRate must always be set or build throws.
     */
    public static class Builder {

        /**
         * Sound fields hold the bare id; build adds the "theguns:" prefix.
         */
        private String shootSoundCategory;
        private String reloadSoundCategory;
        private String changeFireModeSoundCategory;
        private String endOfShootSoundCategory;
        private String noAmmoSoundCategory;
        private String changeZoomSoundCategory;
        private String equipWeaponInHandSoundCategory;
        private String ejectSpentRoundSoundCategory;
        private String exceededMaxShotsSoundCategory;
        private String crosshair;
        private String crosshairRunning;
        private String crosshairZoomed;
        private float shellCasingForwardOffset;
        private float shellCasingVerticalOffset;
        private float shellCasingSideOffset;
        private float shellCasingSideOffsetAimed;
        private boolean shellCasingEjectEnable;
        private ShellCasingEjectDirection shellCasingEjectDirection;
        private int pellets;
        private List<Integer> maxShots;
        private int maxBulletsPerReload;
        private int ammoCapacity;
        private long pumpTimeoutMilliseconds;
        private long reloadingTimeout;
        private float recoil;
        private float fireRate;
        private float zoom;
        private float damage;
        private boolean flashEnable;
        private boolean smokeEnable;
        private float flashIntensity;
        private float flashScale;
        private float flashOffsetX;
        private float flashOffsetY;
        private float smokeOffsetX;
        private float smokeOffsetY;
        private float spawnEntityGravityVelocity;
        private float inaccuracy;
        private float entityBulletSpeed;
        private boolean ejectSpentRoundRequired;
        private boolean crosshairFullScreen;
        private boolean crosshairZoomedFullScreen;
        private Map<String, Boolean> compatibleBullets;
        private Map<String, Boolean> compatibleSilencers;
        private Map<String, Boolean> compatibleGrips;
        private Map<String, Boolean> compatibleScopes;
        private Map<String, Boolean> compatibleMagazines;

        /**
         * Setters overwrite on repeat calls, so the last value given wins.
         */
        public Builder shootSoundCategory(String shootSoundCategory) {
            this.shootSoundCategory = shootSoundCategory;
            return this;
        }

        public Builder reloadSoundCategory(String reloadSoundCategory) {
            this.reloadSoundCategory = reloadSoundCategory;
            return this;
        }

        public Builder changeFireModeSoundCategory(String changeFireModeSoundCategory) {
            this.changeFireModeSoundCategory = changeFireModeSoundCategory;
            return this;
        }

        public Builder endOfShootSoundCategory(String endOfShootSoundCategory) {
            this.endOfShootSoundCategory = endOfShootSoundCategory;
            return this;
        }

        public Builder noAmmoSoundCategory(String noAmmoSoundCategory) {
            this.noAmmoSoundCategory = noAmmoSoundCategory;
            return this;
        }

        public Builder changeZoomSoundCategory(String changeZoomSoundCategory) {
            this.changeZoomSoundCategory = changeZoomSoundCategory;
            return this;
        }

        public Builder equipWeaponInHandSoundCategory(String equipWeaponInHandSoundCategory) {
            this.equipWeaponInHandSoundCategory = equipWeaponInHandSoundCategory;
            return this;
        }

        public Builder ejectSpentRoundSoundCategory(String ejectSpentRoundSoundCategory) {
            this.ejectSpentRoundSoundCategory = ejectSpentRoundSoundCategory;
            return this;
        }

        public Builder exceededMaxShotsSoundCategory(String exceededMaxShotsSoundCategory) {
            this.exceededMaxShotsSoundCategory = exceededMaxShotsSoundCategory;
            return this;
        }

        public Builder crosshair(String crosshair) {
            this.crosshair = crosshair;
            return this;
        }

        public Builder crosshairRunning(String crosshairRunning) {
            this.crosshairRunning = crosshairRunning;
            return this;
        }

        public Builder crosshairZoomed(String crosshairZoomed) {
            this.crosshairZoomed = crosshairZoomed;
            return this;
        }

        public Builder shellCasingForwardOffset(float shellCasingForwardOffset) {
            this.shellCasingForwardOffset = shellCasingForwardOffset;
            return this;
        }

        public Builder shellCasingVerticalOffset(float shellCasingVerticalOffset) {
            this.shellCasingVerticalOffset = shellCasingVerticalOffset;
            return this;
        }

        public Builder shellCasingSideOffset(float shellCasingSideOffset) {
            this.shellCasingSideOffset = shellCasingSideOffset;
            return this;
        }

        public Builder shellCasingSideOffsetAimed(float shellCasingSideOffsetAimed) {
            this.shellCasingSideOffsetAimed = shellCasingSideOffsetAimed;
            return this;
        }

        public Builder shellCasingEjectEnable(boolean shellCasingEjectEnable) {
            this.shellCasingEjectEnable = shellCasingEjectEnable;
            return this;
        }

        public Builder shellCasingEjectDirection(ShellCasingEjectDirection shellCasingEjectDirection) {
            this.shellCasingEjectDirection = shellCasingEjectDirection;
            return this;
        }

        /**
         * Must be 1 or more by the time build runs.
         */
        public Builder pellets(int pellets) {
            this.pellets = pellets;
            return this;
        }

        /**
         * The reference is kept, not copied; it must be non-null, and when empty it must accept
         * add, because build appends to it.
         */
        public Builder maxShots(List<Integer> maxShots) {
            this.maxShots = maxShots;
            return this;
        }

        /**
         * Leaving this at 0 makes build use ammoCapacity instead.
         */
        public Builder maxBulletsPerReload(int maxBulletsPerReload) {
            this.maxBulletsPerReload = maxBulletsPerReload;
            return this;
        }

        public Builder ammoCapacity(int ammoCapacity) {
            this.ammoCapacity = ammoCapacity;
            return this;
        }

        public Builder pumpTimeoutMilliseconds(long pumpTimeoutMilliseconds) {
            this.pumpTimeoutMilliseconds = pumpTimeoutMilliseconds;
            return this;
        }

        public Builder reloadingTimeout(long reloadingTimeout) {
            this.reloadingTimeout = reloadingTimeout;
            return this;
        }

        public Builder recoil(float recoil) {
            this.recoil = recoil;
            return this;
        }

        /**
         * Must end up strictly between 0 and 1, so the default 0 is rejected.
         */
        public Builder fireRate(float fireRate) {
            this.fireRate = fireRate;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder damage(float damage) {
            this.damage = damage;
            return this;
        }

        public Builder flashEnable(boolean flashEnable) {
            this.flashEnable = flashEnable;
            return this;
        }

        public Builder smokeEnable(boolean smokeEnable) {
            this.smokeEnable = smokeEnable;
            return this;
        }

        /**
         * Must end up within 0 to 1; the default 0 passes.
         */
        public Builder flashIntensity(float flashIntensity) {
            this.flashIntensity = flashIntensity;
            return this;
        }

        public Builder flashScale(float flashScale) {
            this.flashScale = flashScale;
            return this;
        }

        public Builder flashOffsetX(float flashOffsetX) {
            this.flashOffsetX = flashOffsetX;
            return this;
        }

        public Builder flashOffsetY(float flashOffsetY) {
            this.flashOffsetY = flashOffsetY;
            return this;
        }

        public Builder smokeOffsetX(float smokeOffsetX) {
            this.smokeOffsetX = smokeOffsetX;
            return this;
        }

        public Builder smokeOffsetY(float smokeOffsetY) {
            this.smokeOffsetY = smokeOffsetY;
            return this;
        }

        public Builder spawnEntityGravityVelocity(float spawnEntityGravityVelocity) {
            this.spawnEntityGravityVelocity = spawnEntityGravityVelocity;
            return this;
        }

        public Builder inaccuracy(float inaccuracy) {
            this.inaccuracy = inaccuracy;
            return this;
        }

        public Builder entityBulletSpeed(float entityBulletSpeed) {
            this.entityBulletSpeed = entityBulletSpeed;
            return this;
        }

        public Builder ejectSpentRoundRequired(boolean ejectSpentRoundRequired) {
            this.ejectSpentRoundRequired = ejectSpentRoundRequired;
            return this;
        }

        public Builder crosshairFullScreen(boolean crosshairFullScreen) {
            this.crosshairFullScreen = crosshairFullScreen;
            return this;
        }

        public Builder crosshairZoomedFullScreen(boolean crosshairZoomedFullScreen) {
            this.crosshairZoomedFullScreen = crosshairZoomedFullScreen;
            return this;
        }

        /**
         * The map reference is kept; pass an empty map rather than null when no bullets apply,
         * since getCompatibleAttachments reads every category map.
         */
        public Builder compatibleBullets(Map<String, Boolean> compatibleBullets) {
            this.compatibleBullets = compatibleBullets;
            return this;
        }

        public Builder compatibleSilencers(Map<String, Boolean> compatibleSilencers) {
            this.compatibleSilencers = compatibleSilencers;
            return this;
        }

        public Builder compatibleGrips(Map<String, Boolean> compatibleGrips) {
            this.compatibleGrips = compatibleGrips;
            return this;
        }

        public Builder compatibleScopes(Map<String, Boolean> compatibleScopes) {
            this.compatibleScopes = compatibleScopes;
            return this;
        }

        public Builder compatibleMagazines(Map<String, Boolean> compatibleMagazines) {
            this.compatibleMagazines = compatibleMagazines;
            return this;
        }

        /**
         * Checks fireRate, pellets and flashIntensity, then copies every field, prefixing the nine
         * sound ids, and finally applies the two defaults. A failed check throws
         * IllegalArgumentException before any field is set, so no partly filled instance escapes.
         */
        public WeaponSettings build() {
            // Created before the checks, but if a check throws, this object is simply discarded.
            WeaponSettings settings = new WeaponSettings();

            // Written as a negated range so NaN also fails, since every comparison with NaN is
            // false. For example 0.5 passes, while 0, 1 and 1.5 throw.
            if (!(fireRate > 0 && fireRate < 1)) {
                throw new IllegalArgumentException("Invalid fire rate " + fireRate);
            }

            // Rejects 0, the default when pellets was never set, and any negative count.
            if (pellets < 1) {
                throw new IllegalArgumentException("Pellet count must be >= 1");
            }

            // Inclusive bounds: 0 and 1 pass, 1.01 or NaN throw.
            if (!(flashIntensity >= 0 && flashIntensity <= 1)) {
                throw new IllegalArgumentException("Invalid flash intensity");
            }

            // Produces namespace:path ids; for "shoot" the result is "theguns:shoot", and a null
            // builder value becomes "theguns:null" because String.format prints null as that text.
            settings.shootSoundCategory = String.format("%s:%s", "theguns", shootSoundCategory);
            settings.reloadSoundCategory = String.format("%s:%s", "theguns", reloadSoundCategory);
            settings.changeFireModeSoundCategory = String.format("%s:%s", "theguns", changeFireModeSoundCategory);
            settings.endOfShootSoundCategory = String.format("%s:%s", "theguns", endOfShootSoundCategory);
            settings.noAmmoSoundCategory = String.format("%s:%s", "theguns", noAmmoSoundCategory);
            settings.changeZoomSoundCategory = String.format("%s:%s", "theguns", changeZoomSoundCategory);
            settings.ejectSpentRoundSoundCategory = String.format("%s:%s", "theguns", ejectSpentRoundSoundCategory);
            settings.exceededMaxShotsSoundCategory = String.format("%s:%s", "theguns", exceededMaxShotsSoundCategory);
            settings.equipWeaponInHandSoundCategory = String.format("%s:%s", "theguns", equipWeaponInHandSoundCategory);
            // Everything from here to the end of the field copies is assigned as given, lists and
            // maps by reference.
            settings.crosshair = crosshair;
            settings.crosshairRunning = crosshairRunning;
            settings.crosshairZoomed = crosshairZoomed;
            settings.shellCasingForwardOffset = shellCasingForwardOffset;
            settings.shellCasingVerticalOffset = shellCasingVerticalOffset;
            settings.shellCasingSideOffset = shellCasingSideOffset;
            settings.shellCasingSideOffsetAimed = shellCasingSideOffsetAimed;
            settings.shellCasingEjectEnable = shellCasingEjectEnable;
            settings.shellCasingEjectDirection = shellCasingEjectDirection;
            settings.pellets = pellets;
            settings.maxShots = maxShots;
            settings.maxBulletsPerReload = maxBulletsPerReload;
            settings.ammoCapacity = ammoCapacity;
            settings.pumpTimeoutMilliseconds = pumpTimeoutMilliseconds;
            settings.reloadingTimeout = reloadingTimeout;
            settings.recoil = recoil;
            settings.fireRate = fireRate;
            settings.zoom = zoom;
            settings.damage = damage;
            settings.flashEnable = flashEnable;
            settings.smokeEnable = smokeEnable;
            settings.flashIntensity = flashIntensity;
            settings.flashScale = flashScale;
            settings.flashOffsetX = flashOffsetX;
            settings.flashOffsetY = flashOffsetY;
            settings.smokeOffsetX = smokeOffsetX;
            settings.smokeOffsetY = smokeOffsetY;
            settings.spawnEntityGravityVelocity = spawnEntityGravityVelocity;
            settings.inaccuracy = inaccuracy;
            settings.entityBulletSpeed = entityBulletSpeed;
            settings.ejectSpentRoundRequired = ejectSpentRoundRequired;
            settings.crosshairFullScreen = crosshairFullScreen;
            settings.crosshairZoomedFullScreen = crosshairZoomedFullScreen;
            settings.compatibleBullets = compatibleBullets;
            settings.compatibleSilencers = compatibleSilencers;
            settings.compatibleGrips = compatibleGrips;
            settings.compatibleScopes = compatibleScopes;
            settings.compatibleMagazines = compatibleMagazines;

            // Runs after the copy so the fallback reads the final ammoCapacity; for example
            // capacity 30 and reload count 0 gives 30, while both at 0 stays 0.
            if (settings.maxBulletsPerReload == 0) {
                settings.maxBulletsPerReload = settings.ammoCapacity;
            }

            // A null maxShots throws NullPointerException here. An empty list becomes [2147483647]
            // through an add on the caller's own list, which also throws if that list cannot be
            // changed.
            if (settings.maxShots.isEmpty()) {
                settings.maxShots.add(Integer.MAX_VALUE);
            }
            return settings;
        }
    }

    @Override
    public String toString() {
        // Serializes this instance with the shared ConfigManager.GSON, so the output depends on
        // how that Gson instance is configured.
        return ConfigManager.GSON.toJson(this, WeaponSettings.class);
    }
}
