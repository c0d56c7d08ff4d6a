/*
 * Deletes the bullet9x18 entry from a copied bullets.json and expects startup to crash with a
 * report naming that bullet and saying its settings cannot be null.
 */
package com.prototype.theguns;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RejectedBulletSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void missingBulletSettingsCrashNamingTheBullet() throws Exception {
        RejectedWeaponSettingsTest.assertCrash(folder.getRoot(), "bullets.json", json -> {
            JsonObject bullets = new JsonParser().parse(json).getAsJsonObject();
            bullets.remove("bullet9x18");
            return bullets.toString();
        }, "Applying Bullet <bullet9x18>", "settings cannot be null");
    }
}
