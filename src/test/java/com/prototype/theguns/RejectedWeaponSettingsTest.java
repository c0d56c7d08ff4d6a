/*
 * Checks that invalid configuration stops a server ExampleHost during startup with a crash report
 * naming the entry and the reason. Each test edits a copy of config/ inside a JUnit temporary
 * folder.
 */
package com.prototype.theguns;

import com.prototype.theguns.example.ExampleHost;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import java.util.function.UnaryOperator;
import net.minecraft.util.ReportedException;
import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class RejectedWeaponSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Starts the host on a copy of config/ with one file edited: it must crash with that report
    static void assertCrash(File dir, String file, UnaryOperator<String> edit, String what, String why) throws Exception {
        FileUtils.copyDirectory(new File("config"), new File(dir, "config"));
        File config = new File(dir, "config/theguns/" + file);
        FileUtils.writeStringToFile(config, edit.apply(FileUtils.readFileToString(config)));
        try {
            // Reaching fail means the host started; otherwise the report must carry what as its
            // first text and why as its cause's message.
            new ExampleHost(Side.SERVER, dir);
            fail("the host started");
        } catch (ReportedException e) {
            assertEquals(what, e.func_71575_a().func_71501_a());
            assertEquals(why, e.func_71575_a().func_71505_b().getMessage());
        }
    }

    @Test
    public void fireRateOutOfRangeCrashesNamingTheWeapon() throws Exception {
        // If ak47.json lacks the exact text "fireRate": 0.5, replace changes nothing and the host
        // starts, failing the test.
        assertCrash(folder.getRoot(), "weapons/ak47.json", json -> json.replace("\"fireRate\": 0.5", "\"fireRate\": 1.5"),
                "Loading Weapon <ak47>", "Invalid fire rate 1.5");
    }
}
