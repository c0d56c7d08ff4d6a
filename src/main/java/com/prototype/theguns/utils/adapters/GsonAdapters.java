/*
 * Gson deserializers that turn JSON objects into the settings objects for weapons, magazines,
 * scopes, grips, silencers and bullets. Each one casts the element to a JSON object, reads fixed
 * keys with JsonObject.get and a typed getter, passes each value to the matching builder method
 * and returns the built result. Scalar reads need every key to be present, while lists and maps go
 * back to the Gson context, which yields null for an absent key. The six adapters share no state.
 */
package com.prototype.theguns.utils.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.prototype.theguns.utils.ShellCasingEjectDirection;
import com.prototype.theguns.utils.settings.BulletSettings;
import com.prototype.theguns.utils.settings.GripSettings;
import com.prototype.theguns.utils.settings.MagazineSettings;
import com.prototype.theguns.utils.settings.ScopeSettings;
import com.prototype.theguns.utils.settings.SilencerSettings;
import com.prototype.theguns.utils.settings.WeaponSettings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Only a namespace for the nested adapters; it declares nothing else.
 */
public final class GsonAdapters
{
    public final static class WeaponSettingsGsonAdapter implements JsonDeserializer<WeaponSettings>
    {
        /**
         * The element must be a JSON object or getAsJsonObject throws IllegalStateException. A
         * missing key makes get return null and the chained getter throw NullPointerException, and
         * a JSON null throws UnsupportedOperationException from the getter, so every scalar key
         * here is required. Keys that are not read below are ignored.
         */
        public WeaponSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final WeaponSettings.Builder builder = WeaponSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            // Sound categories are kept as plain strings, and nothing here checks them against
            // registered sounds.
            builder.shootSoundCategory(object.get("shootSoundCategory").getAsString());
            builder.reloadSoundCategory(object.get("reloadSoundCategory").getAsString());
            builder.changeFireModeSoundCategory(object.get("changeFireModeSoundCategory").getAsString());
            builder.endOfShootSoundCategory(object.get("endOfShootSoundCategory").getAsString());
            builder.noAmmoSoundCategory(object.get("noAmmoSoundCategory").getAsString());
            builder.changeZoomSoundCategory(object.get("changeZoomSoundCategory").getAsString());
            builder.equipWeaponInHandSoundCategory(object.get("equipWeaponInHandSoundCategory").getAsString());
            builder.ejectSpentRoundSoundCategory(object.get("ejectSpentRoundSoundCategory").getAsString());
            builder.exceededMaxShotsSoundCategory(object.get("exceededMaxShotsSoundCategory").getAsString());

            // The three crosshair values are passed on as raw names with no validation.
            builder.crosshair(object.get("crosshair").getAsString());
            builder.crosshairRunning(object.get("crosshairRunning").getAsString());
            builder.crosshairZoomed(object.get("crosshairZoomed").getAsString());

            // For a primitive, getAsFloat also parses a string, so "0.25" and 0.25 both give
            // 0.25f, while a non-numeric string throws NumberFormatException.
            builder.shellCasingForwardOffset(object.get("shellCasingForwardOffset").getAsFloat());
            builder.shellCasingVerticalOffset(object.get("shellCasingVerticalOffset").getAsFloat());
            builder.shellCasingSideOffset(object.get("shellCasingSideOffset").getAsFloat());
            builder.shellCasingSideOffsetAimed(object.get("shellCasingSideOffsetAimed").getAsFloat());
            // getAsBoolean parses strings with Boolean.parseBoolean, so "true" in any case gives
            // true while "yes" silently gives false.
            builder.shellCasingEjectEnable(object.get("shellCasingEjectEnable").getAsBoolean());
            // The direction text goes through match, so "left" yields LEFT and an unknown word
            // such as "up" falls back to RIGHT.
            builder.shellCasingEjectDirection(ShellCasingEjectDirection.match(object.get("shellCasingEjectDirection").getAsString()));

            builder.pellets(object.get("pellets").getAsInt());
            // The TypeToken keeps the Integer element type, so [2, 3] becomes a list holding
            // Integer 2 and 3 rather than the Doubles an untyped list would hold. Unlike the
            // scalar reads, an absent maxShots key gives null instead of an exception.
            builder.maxShots(context.deserialize(object.get("maxShots"), new TypeToken<List<Integer>>(){}.getType()));
            builder.maxBulletsPerReload(object.get("maxBulletsPerReload").getAsInt());
            builder.ammoCapacity(object.get("ammoCapacity").getAsInt());

            builder.pumpTimeoutMilliseconds(object.get("pumpTimeoutMilliseconds").getAsLong());
            builder.reloadingTimeout(object.get("reloadingTimeout").getAsLong());

            builder.recoil(object.get("recoil").getAsFloat());
            builder.fireRate(object.get("fireRate").getAsFloat());
            builder.zoom(object.get("zoom").getAsFloat());
            builder.damage(object.get("damage").getAsFloat());

            builder.flashEnable(object.get("flashEnable").getAsBoolean());
            builder.smokeEnable(object.get("smokeEnable").getAsBoolean());
            builder.flashIntensity(object.get("flashIntensity").getAsFloat());
            builder.flashScale(object.get("flashScale").getAsFloat());
            builder.flashOffsetX(object.get("flashOffsetX").getAsFloat());
            builder.flashOffsetY(object.get("flashOffsetY").getAsFloat());
            builder.smokeOffsetX(object.get("smokeOffsetX").getAsFloat());
            builder.smokeOffsetY(object.get("smokeOffsetY").getAsFloat());

            builder.spawnEntityGravityVelocity(object.get("spawnEntityGravityVelocity").getAsFloat());
            builder.inaccuracy(object.get("inaccuracy").getAsFloat());
            builder.entityBulletSpeed(object.get("entityBulletSpeed").getAsFloat());
            builder.ejectSpentRoundRequired(object.get("ejectSpentRoundRequired").getAsBoolean());

            builder.crosshairFullScreen(object.get("crosshairFullScreen").getAsBoolean());
            builder.crosshairZoomedFullScreen(object.get("crosshairZoomedFullScreen").getAsBoolean());

            // The compatibility maps are read with the raw Map type, so keys stay strings, nested
            // objects become maps and every JSON number value becomes a Double; for example, {"x":
            // 1} gives "x" mapped to 1.0.
            builder.compatibleBullets(context.deserialize(object.get("compatibleBullets"), Map.class));
            builder.compatibleSilencers(context.deserialize(object.get("compatibleSilencers"), Map.class));
            builder.compatibleGrips(context.deserialize(object.get("compatibleGrips"), Map.class));
            builder.compatibleScopes(context.deserialize(object.get("compatibleScopes"), Map.class));
            builder.compatibleMagazines(context.deserialize(object.get("compatibleMagazines"), Map.class));

            return builder.build();
        }
    }

    public final static class MagazineSettingsGsonAdapter implements JsonDeserializer<MagazineSettings>
    {
        public MagazineSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final MagazineSettings.Builder builder = MagazineSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            builder.ammoCapacity(object.get("ammoCapacity").getAsInt());
            // compatibleBullets is read as a raw List, so string entries stay strings and numbers
            // become Doubles, and an absent key gives null while ammoCapacity must be present.
            builder.compatibleBullets(context.deserialize(object.get("compatibleBullets"), List.class));

            return builder.build();
        }
    }

    /**
     * Scope settings pass the zoom bounds on as read, with nothing here ordering or clamping them,
     * together with a crosshair name and the optical-zoom flag.
     */
    public final static class ScopesSettingsGsonAdapter implements JsonDeserializer<ScopeSettings>
    {
        public ScopeSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final ScopeSettings.Builder builder = ScopeSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            builder.minZoom(object.get("minZoom").getAsFloat());
            builder.maxZoom(object.get("maxZoom").getAsFloat());
            builder.crosshair(object.get("crosshair").getAsString());
            builder.opticalZoom(object.get("opticalZoom").getAsBoolean());

            return builder.build();
        }
    }

    /**
     * Grip settings carry a single required recoil value.
     */
    public final static class GripSettingsGsonAdapter implements JsonDeserializer<GripSettings>
    {
        public GripSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final GripSettings.Builder builder = GripSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            builder.recoil(object.get("recoil").getAsFloat());

            return builder.build();
        }
    }

    public final static class SilencerSettingsGsonAdapter implements JsonDeserializer<SilencerSettings>
    {
        public SilencerSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final SilencerSettings.Builder builder = SilencerSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            builder.recoil(object.get("recoil").getAsFloat());
            // silencerShootSoundCategory may be an explicit JSON null, which passes null to the
            // builder. The key must still be present, because when it is absent get returns null
            // and the isJsonNull call throws NullPointerException.
            final JsonElement silencerShootSoundCategory = object.get("silencerShootSoundCategory");
            builder.silencerShootSoundCategory(silencerShootSoundCategory.isJsonNull() ? null : silencerShootSoundCategory.getAsString());
            // Unlike the sound category, the flash and smoke flags are required and cannot be
            // null.
            builder.flash(object.get("flash").getAsBoolean());
            builder.smoke(object.get("smoke").getAsBoolean());

            return builder.build();
        }
    }

    public final static class BulletSettingsGsonAdapter implements JsonDeserializer<BulletSettings>
    {
        public BulletSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            final BulletSettings.Builder builder = BulletSettings.builder();
            final JsonObject object = element.getAsJsonObject();

            builder.damageBonus(object.get("damageBonus").getAsFloat());
            // The JSON key is fireBullets while the builder method is isFireBullets.
            builder.isFireBullets(object.get("fireBullets").getAsBoolean());

            return builder.build();
        }
    }
}
