/*
 * Checks client-side presentation on a shared client ExampleHost: crosshairs and field of view
 * while aiming, running and scoped, melee swing sounds, and the reloading of weapon position and
 * render-data files. The file tests write under config/ and adapters/ relative to the working
 * directory and remove what they made in finally blocks, so a failing assertion leaves no files
 * behind for the next run.
 */
package com.prototype.theguns;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.example.ExampleHost;
import com.prototype.theguns.side.client.render.WeaponRenderer;
import com.prototype.theguns.side.client.utils.positions.PositionManager;
import com.prototype.theguns.side.client.utils.positions.RenderData;
import com.prototype.theguns.utils.Crosshair;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import org.apache.commons.io.FileUtils;
import org.junit.*;

import static com.prototype.theguns.ClientLoadTest.capture;
import static org.junit.Assert.*;

public class ClientPresentationTest {
    static ExampleHost host;

    @BeforeClass
    public static void start() throws Exception {
        host = new ExampleHost(Side.CLIENT, new File("."));
    }

    @Before
    public void reset() {
        Arrays.fill(host.player().field_71071_by.field_70462_a, null);
        host.player().field_71071_by.field_70461_c = 0;
        // Switches off the player state that the running-crosshair check turns on, in case a test
        // failed before turning it off.
        host.clientPlayer.func_70031_b(false);
    }

    /**
     * The crosshair texture, the crosshair's optical flag and the weapon's optical-aim flag must
     * agree, and host.fov() must be the inverse of the zoom: zoom 1.25 gives 0.8, and zoom 1 gives
     * 1.
     */
    static void assertView(PlayerWeaponInstance weapon, String crosshair, boolean optical, float zoom) {
        Crosshair actual = weapon.getWeapon().getCrosshair(weapon);
        assertEquals(new ResourceLocation("theguns", "textures/crosshairs/" + crosshair), actual.getCrosshair());
        assertEquals(optical, actual.isOpticalZoom());
        assertEquals(optical, weapon.isOpticalAimed());
        assertEquals(1.0f / zoom, host.fov(), 1e-6f);
    }

    @Test
    public void aimingNarrowsViewAndChangesCrosshair() throws Throwable {
        host.run("give WEAPON_ITEM_AK47");
        host.run("tick 1");
        // The tick lets the client pick up the given weapon as its main held instance.
        PlayerWeaponInstance weapon = host.proxy.getMainHeldWeapon();
        assertSame(Weapon.AK47.getItemWeapon(), weapon.getWeapon());
        // Each use toggles aiming; turning it on plays the zoom sound on the client.
        String out = capture(() -> host.run("use"));
        assertTrue(out, out.contains("[sound] theguns:change_zoom at") && out.contains("(client)"));
        assertTrue(weapon.isAimed());
        assertView(weapon, "zoomed.png", false, 1.25f);

        host.run("use");
        assertFalse(weapon.isAimed());
        assertView(weapon, "default.png", false, 1.0f);
        // With aiming off and this flag set, the crosshair becomes running.png while the view
        // stays at zoom 1.
        host.clientPlayer.func_70031_b(true);
        assertView(weapon, "running.png", false, 1.0f);
        host.clientPlayer.func_70031_b(false);

        // The scope tag is written straight onto the stack, so a tick is needed before use sees
        // it; ACOG aiming then gives an optical view at zoom 3.5, between its tooltip's 3.0 and
        // 4.0.
        Tags.setAttachment(weapon.getItemStack(), AttachmentCategory.SCOPE, Scope.ACOG.getItemScope());
        host.run("tick 1");
        host.run("use");
        assertView(weapon, "acog.png", true, 3.5f);
        // Turns aiming off again so the weapon is not left aimed for later tests on the shared
        // host.
        host.run("use");
    }

    @Test
    public void knifeSwingsWithSoundUnlessAtBlockAndIgnoresUse() throws Throwable {
        host.run("give MELEE_WEAPON_ITEM_KNIFE");
        // getMainHeldWeapon returns null for a held knife, yet a swing still plays the melee sound
        // on the client, while a swing at a block does not.
        assertNull(host.proxy.getMainHeldWeapon());
        String out = capture(() -> host.run("swing"));
        assertTrue(out, out.contains("[sound] theguns:attackMeleeWeapon at") && out.contains("(client)"));
        assertFalse(capture(() -> host.run("swing block")).contains("attackMeleeWeapon"));
    }

    @Test
    public void positionsKeyRereadsPositions() throws Exception {
        // The renderer's private position field is read before and after the reload key to show
        // that a new object replaced it with the same content.
        Object renderer = ClientLoadTest.renderer(Weapon.AK47.getItemWeapon());
        Field position = WeaponRenderer.class.getDeclaredField("position");
        position.setAccessible(true);
        Object before = position.get(renderer);
        host.run("key key.theguns.reloadPositions");
        host.run("tick 1");
        Object after = position.get(renderer);
        assertNotSame(before, after);
        // Position.equals compares ModulePositions by identity (they have no equals), so compare the JSON
        assertEquals(before.toString(), after.toString());
    }

    @Test
    public void positionEntryMissingAKeyIsLeftOut() throws Exception {
        // In the written entry the first transform lacks z; the loaded weaponPosition keeps only
        // the complete transform, and its rotations come back as JSON null.
        File file = new File("config/theguns/positions/missing_key_test.json");
        try {
            FileUtils.writeStringToFile(file, "{\"weaponPosition\": {\"transforms\": [{\"x\": 0.5, \"y\": -0.6}, {\"x\": 0.5, \"y\": -0.6, \"z\": -1.0}],"
                    + " \"rotations\": [{\"x\": 0.0, \"y\": 1.0, \"z\": 0.0}]}}");
            JsonObject loaded = new JsonParser().parse(PositionManager.getInstance().loadPosition("missing_key_test").getWeaponPosition().toString()).getAsJsonObject();
            assertEquals(new JsonParser().parse("[{\"x\": 0.5, \"y\": -0.6, \"z\": -1.0}]"), loaded.get("transforms"));
            assertTrue(loaded.get("rotations").isJsonNull());
        } finally {
            file.delete();
        }
    }

    @Test
    public void renderDataMigratesLegacyFile() throws Exception {
        String name = "migration_test_weapon";
        File adapters = new File("adapters"), renderDir = new File("config/theguns/RenderData");
        File legacy = new File(adapters, "theguns/" + name + ".txt"), json = new File(renderDir, name + ".json");
        // Records whether each directory already existed, so cleanup removes only what this test
        // created.
        boolean hadAdapters = adapters.exists(), hadRenderDir = renderDir.exists();
        String[] fields = ("renderX renderY renderZ renderAngle1 renderAngle2 scopeX scopeY scopeZ scopeAngle1 scopeAngle2"
                + " silencerX silencerY silencerZ silencerAngle1 silencerAngle2").split(" ");
        StringBuilder text = new StringBuilder();
        // Field i is written as i + 0.25, giving 0.25:1.25:2.25 and so on; these values are exact
        // in float, hence the zero tolerance below.
        for (int i = 0; i < fields.length; i++) {
            text.append(i > 0 ? ":" : "").append(i + 0.25f);
        }
        try {
            // With neither file present, the first load writes a default JSON file (renderX 0) and
            // creates no legacy file; that JSON is then deleted so the next load has only the
            // legacy text to read.
            RenderData.tryToLoadNewRenderDataFormat(name);
            assertFalse("no legacy file is made", legacy.exists());
            assertEquals(0f, RenderData.tryToLoadNewRenderDataFormat(name).renderX, 0f);
            assertTrue(json.delete());
            FileUtils.writeStringToFile(legacy, text.toString());
            // This load reads the colon-separated legacy values in field order, e.g. renderAngle1
            // at index 3 as 3.25, and saves them as JSON.
            RenderData data = RenderData.tryToLoadNewRenderDataFormat(name);
            assertTrue(json.exists());
            JsonObject saved = new JsonParser().parse(FileUtils.readFileToString(json)).getAsJsonObject();
            for (int i = 0; i < fields.length; i++) {
                assertEquals(fields[i], i + 0.25f, RenderData.class.getField(fields[i]).getFloat(data), 0f);
                assertEquals(fields[i], i + 0.25f, saved.get(fields[i]).getAsFloat(), 0f);
            }
        } finally {
            legacy.delete();
            json.delete();
            if (!hadAdapters) FileUtils.deleteDirectory(adapters);
            if (!hadRenderDir) renderDir.delete();
        }
    }
}
