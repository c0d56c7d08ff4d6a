/*
 * Loads per-server JSON settings for bullets, silencers, grips, scopes and magazines from a
 * "theguns" folder under the config directory and pushes each map into its static registry. It
 * then reads one JSON file per registered weapon. Subclasses choose how loading happens through
 * loadConfigs and loadWeaponsSettings, using readConfigs and readWeaponsSettings, which parse with
 * one shared Gson. load fixes the order: attachments are read and applied before weapons.
 * initialize must run first so paths resolve against configDirectory, and read failures surface as
 * crash reports.
 */
package com.prototype.theguns.common.managers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Grip;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Silencer;
import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.network.packets.KeyMessage;
import com.prototype.theguns.utils.adapters.GsonAdapters;
import com.prototype.theguns.utils.settings.BulletSettings;
import com.prototype.theguns.utils.settings.GripSettings;
import com.prototype.theguns.utils.settings.MagazineSettings;
import com.prototype.theguns.utils.settings.ScopeSettings;
import com.prototype.theguns.utils.settings.SilencerSettings;
import com.prototype.theguns.utils.settings.WeaponSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

import org.apache.commons.io.FileUtils;

public abstract class ConfigManager {

    /**
     * Anonymous TypeToken subclasses keep the generic value type, so Gson builds Map<String,
     * BulletSettings> and not a map of raw JSON objects.
     */
    public static final Type TYPE_BULLET_SETTINGS_MAP =
            new TypeToken<Map<String, BulletSettings>>() {
            }.getType();
    public static final Type TYPE_SILENCER_SETTINGS_MAP =
            new TypeToken<Map<String, SilencerSettings>>() {
            }.getType();
    public static final Type TYPE_GRIP_SETTINGS_MAP =
            new TypeToken<Map<String, GripSettings>>() {
            }.getType();
    public static final Type TYPE_SCOPE_SETTINGS_MAP =
            new TypeToken<Map<String, ScopeSettings>>() {
            }.getType();
    public static final Type TYPE_MAGAZINE_SETTINGS_MAP =
            new TypeToken<Map<String, MagazineSettings>>() {
            }.getType();

    /**
     * Shared by every load; the registered adapters decide how each settings class is read, and
     * pretty printing only shapes serialized output.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(
                    BulletSettings.class,
                    new GsonAdapters.BulletSettingsGsonAdapter())
            .registerTypeAdapter(
                    SilencerSettings.class,
                    new GsonAdapters.SilencerSettingsGsonAdapter())
            .registerTypeAdapter(
                    GripSettings.class,
                    new GsonAdapters.GripSettingsGsonAdapter())
            .registerTypeAdapter(
                    ScopeSettings.class,
                    new GsonAdapters.ScopesSettingsGsonAdapter())
            .registerTypeAdapter(
                    MagazineSettings.class,
                    new GsonAdapters.MagazineSettingsGsonAdapter())
            .registerTypeAdapter(
                    WeaponSettings.class,
                    new GsonAdapters.WeaponSettingsGsonAdapter())
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return false;
                }

                // Serialization only: any class under the cpw.mods.fml.common.network package is
                // skipped, while shouldSkipField filters no fields. Deserialization is unaffected.
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    String name = clazz.getName();
                    if(name.startsWith("cpw.mods.fml.common.network")) {
                        return true;
                    }

                    return false;
                }
            })
            .setPrettyPrinting()
            .create();

    protected Map<String, BulletSettings> bulletsSettings;
    protected Map<String, SilencerSettings> silencersSettings;
    protected Map<String, GripSettings> gripsSettings;
    protected Map<String, ScopeSettings> scopesSettings;
    protected Map<String, MagazineSettings> magazinesSettings;
    /**
     * Set by initialize; until then it is null, and new File(null, "theguns") resolves against the
     * working directory.
     */
    protected File configDirectory;
    protected String serverAddress;

    /**
     * configFile is ignored here; only the directory is kept.
     */
    public void initialize(File configFile, File configDirectory) {
        this.configDirectory = configDirectory;
    }

    /**
     * Passes the current map fields, which are still null if readConfigs has not run.
     */
    public final void applySettings() {
        Bullet.applyAll(bulletsSettings);
        Silencer.applyAll(silencersSettings);
        Grip.applyAll(gripsSettings);
        Scope.applyAll(scopesSettings);
        Magazine.applyAll(magazinesSettings);
    }

    /**
     * Reads the settings of the server and applies them: the attachments', then the weapons'.
     */
    public final void load(String serverAddress) {
        // The attachment maps must be applied before weapon settings load.
        loadConfigs(serverAddress);
        applySettings();
        try {
            loadWeaponsSettings();
        } catch (Exception e) {
            // Runtime exceptions are rethrown as they are, and checked ones are wrapped, so load
            // declares no checked exception.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public abstract void loadConfigs(String serverAddress);

    public abstract void loadWeaponsSettings() throws Exception;

    public abstract KeyMessage getKeyMessage();

    /**
     * T is inferred from the caller's assignment, so a Type that does not match it fails only
     * there, with a ClassCastException. The file is read in the platform default charset.
     */
    protected static <T> T loadConfig(File config, Type type) throws IOException {
        String json = FileUtils.readFileToString(config);
        return GSON.fromJson(json, type);
    }

    /**
     * serverAddress is stored and logged but does not change any path, so every server reads the
     * same files.
     */
    protected void readConfigs(String serverAddress) {
        this.serverAddress = serverAddress;
        TheGuns.logger.info("Loading settings of server {}", serverAddress);
        File directory = new File(configDirectory, "theguns");
        bulletsSettings = readConfig(new File(directory, "bullets.json"), TYPE_BULLET_SETTINGS_MAP);
        silencersSettings = readConfig(new File(directory, "silencers.json"), TYPE_SILENCER_SETTINGS_MAP);
        gripsSettings = readConfig(new File(directory, "grips.json"), TYPE_GRIP_SETTINGS_MAP);
        scopesSettings = readConfig(new File(directory, "scopes.json"), TYPE_SCOPE_SETTINGS_MAP);
        magazinesSettings = readConfig(new File(directory, "magazines.json"), TYPE_MAGAZINE_SETTINGS_MAP);
    }

    /**
     * Only IOException becomes a crash report titled with the file name, for example "Loading
     * settings grips.json"; a malformed JSON error from Gson passes through unwrapped.
     */
    private static <T> T readConfig(File config, Type type) {
        try {
            return loadConfig(config, type);
        } catch (IOException e) {
            throw new ReportedException(new CrashReport("Loading settings " + config.getName(), e));
        }
    }

    protected void readWeaponsSettings() {
        // Cleared once before the loop, so every weapon.apply runs on emptied compatibility lists.
        Weapon.clearCompatibleAttachments();
        File directory = new File(new File(configDirectory, "theguns"), "weapons");
        for (Weapon weapon : Weapon.getWeapons()) {
            WeaponSettings settings;
            try {
                // A weapon named "rifle" reads theguns/weapons/rifle.json.
                settings = loadConfig(new File(directory, weapon.getName() + ".json"), WeaponSettings.class);
            } catch (Exception e) {
                // Any failure, parse errors included, is reported with the weapon's name and stops
                // the loop, so later weapons keep their earlier settings.
                throw new ReportedException(new CrashReport("Loading Weapon <" + weapon.getName() + ">", e));
            }
            weapon.apply(settings);
        }
    }

    /**
     * These getters return the live field maps, which are null before readConfigs.
     */
    public Map<String, BulletSettings> getBulletsSettings() {
        return bulletsSettings;
    }

    public Map<String, SilencerSettings> getSilencersSettings() {
        return silencersSettings;
    }

    public Map<String, GripSettings> getGripsSettings() {
        return gripsSettings;
    }

    public Map<String, ScopeSettings> getScopesSettings() {
        return scopesSettings;
    }

    public Map<String, MagazineSettings> getMagazinesSettings() {
        return magazinesSettings;
    }
}
