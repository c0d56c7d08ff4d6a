package com.prototype.theguns.aspects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prototype.theguns.common.managers.ConfigManager;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.example.ExampleHost;
import com.prototype.theguns.utils.Tags;
import com.prototype.theguns.utils.settings.WeaponSettings;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The one host of a test class and the means its tests drive it by. */
abstract class HostCase {
    /**
     * Like Runnable, but it may throw.
     */
    interface Action { void run() throws Exception; }

    static ExampleHost host;

    static void start(Side side) throws Exception {
        host = new ExampleHost(side, new File("."));
    }

    /** What the action printed (echoed too). */
    static String out(Action action) throws Exception {
        // System.out is restored in finally even when the action throws. The captured text is
        // printed again so it still shows in the test log.
        PrintStream console = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try { action.run(); } finally { System.setOut(console); }
        console.print(bytes);
        return bytes.toString();
    }

    /** Host commands; a name the host doesn't know fails the test. */
    static String run(String... lines) throws Exception {
        String out = out(() -> { for (String line : lines) host.run(line); });
        // The host prints "no such " for unknown names, so a mistyped command fails here instead
        // of passing silently.
        org.junit.Assert.assertFalse(out, out.contains("no such "));
        return out;
    }

    static int count(String text, String part) {
        // Quoting makes "[" in "[sound]" literal. The -1 limit keeps trailing empty strings, so a
        // match at the very end counts: count("a,b,", ",") is 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** An emptied inventory with the given items (give arguments), slot 0 held, one tick. */
    static void hold(String... gives) throws Exception {
        Arrays.fill(host.player().field_71071_by.field_70462_a, null);
        host.player().field_71071_by.field_70461_c = 0;
        // A give may carry a count, as in "WEAPON_ITEM_PM 35".
        for (String give : gives) run("give " + give);
        run("tick 1");
    }

    static ItemStack held() { return host.player().func_70694_bm(); }

    static PlayerWeaponInstance w() { return host.heldWeapon(); }

    static Item item(String name) { return GameRegistry.findItem("theguns", name); }

    /** The ammo of each inventory stack of that item, sorted. */
    static List<Integer> ammoOf(String name) {
        // Sorted so the result does not depend on which slots the stacks occupy.
        return Arrays.stream(host.player().field_71071_by.field_70462_a).filter(s -> s != null && s.func_77973_b() == item(name))
                .map(Tags::getAmmo).sorted().collect(Collectors.toList());
    }

    /** The shipped weapons/NAME.json with the given entries replaced. */
    static WeaponSettings settings(String weapon, String changes) throws Exception {
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(new String(Files.readAllBytes(Paths.get("config/theguns/weapons/" + weapon + ".json")), "UTF-8")).getAsJsonObject();
        // Top-level entries are replaced whole, and nested objects are not merged. The changes may
        // use unquoted keys, as FireTest does.
        for (Map.Entry<String, JsonElement> entry : parser.parse(changes).getAsJsonObject().entrySet()) json.add(entry.getKey(), entry.getValue());
        return ConfigManager.GSON.fromJson(json, WeaponSettings.class);
    }
}
