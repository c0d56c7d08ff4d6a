/*
 * Starts one client-side ExampleHost for the whole class and checks what mod loading leaves
 * behind: registered items with settings, entities, item and entity renderers, the overlay
 * subscriber on the Forge bus and the key bindings. Startup output is captured once into login, so
 * later tests can inspect the messages sent while logging in. Other test classes reuse capture,
 * assertLoaded and renderer as static helpers. The tests share the host, so each relies on
 * clearInventory to start from an empty inventory.
 */
package com.prototype.theguns;

import com.prototype.theguns.common.*;
import com.prototype.theguns.common.entities.*;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.example.ExampleHost;
import com.prototype.theguns.side.client.entities.*;
import com.prototype.theguns.side.client.gui.CustomGuiOverlay;
import com.prototype.theguns.side.client.render.MeleeWeaponRenderer;
import com.prototype.theguns.utils.Tags;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.registry.*;
import cpw.mods.fml.relauncher.Side;
import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.*;
import net.minecraftforge.client.*;
import net.minecraftforge.common.MinecraftForge;
import org.junit.*;
import org.junit.function.ThrowingRunnable;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class ClientLoadTest {
    static ExampleHost host;
    static String login;

    @BeforeClass
    public static void start() throws Throwable {
        // The assignment happens inside the lambda so the host is kept while everything it prints
        // during startup goes into login.
        login = capture(() -> host = new ExampleHost(Side.CLIENT, new File(".")));
    }

    @Before
    public void clearInventory() {
        // Every inventory entry is nulled and the other inventory field is set to 0 before each
        // test; give then puts the first item in slot 0, which
        // magazineFilledOnFirstTickEmptyWhenCrafted reads back.
        Arrays.fill(host.player().field_71071_by.field_70462_a, null);
        host.player().field_71071_by.field_70461_c = 0;
    }

    /**
     * Runs the action with System.out redirected into a buffer and returns what it printed. The
     * finally block restores the real stream even when the action throws; in that case the
     * exception propagates and the captured text is lost.
     */
    static String capture(ThrowingRunnable action) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /**
     * Checks that a category has exactly count entries, that each is registered under mod id
     * "theguns" as the very same Item object, and that its settings are non-null. The id is
     * prefix, "_ITEM_" and the upper-cased name: prefix SCOPE with name acog gives
     * SCOPE_ITEM_ACOG, the id that tooltip looks up below. Locale.ENGLISH keeps the upper-casing
     * independent of the machine's locale.
     */
    static <T> void assertRegistered(String prefix, List<T> all, int count, Function<T, String> name,
                                     Function<T, Item> item, Function<T, ?> settings) {
        assertEquals(prefix, count, all.size());
        for (T t : all) {
            String id = prefix + "_ITEM_" + name.apply(t).toUpperCase(Locale.ENGLISH);
            assertSame(id, item.apply(t), GameRegistry.findItem("theguns", id));
            assertNotNull(id, settings.apply(t));
        }
    }

    // items under their names with their settings applied, and the entities
    static void assertLoaded() {
        // Changing how many entries a category has means updating its count here.
        assertRegistered("BULLET", Bullet.getBullets(), 30, Bullet::getName, Bullet::getItemBullet, Bullet::getSettings);
        assertRegistered("SILENCER", Silencer.getSilencers(), 23, Silencer::getName, Silencer::getItemSilencer, Silencer::getSettings);
        assertRegistered("GRIP", Grip.getGrips(), 9, Grip::getName, Grip::getItemGrip, Grip::getSettings);
        assertRegistered("SCOPE", Scope.getScopes(), 8, Scope::getName, Scope::getItemScope, Scope::getSettings);
        assertRegistered("MAGAZINE", Magazine.getMagazines(), 15, Magazine::getName, Magazine::getItemMagazine, Magazine::getSettings);
        assertRegistered("WEAPON", Weapon.getWeapons(), 15, Weapon::getName, Weapon::getItemWeapon, Weapon::getSettings);
        // Melee weapons have no list getter, so the three are named directly and getMaterial takes
        // the place of their settings.
        assertRegistered("MELEE_WEAPON", asList(MeleeWeapon.knife, MeleeWeapon.machete, MeleeWeapon.axe), 3,
                MeleeWeapon::getName, MeleeWeapon::getItemMeleeWeapon, MeleeWeapon::getMaterial);
        // ServerLoadTest runs these same checks on a dedicated server, so they must hold on both
        // sides.
        assertEquals(EntityBullet.class, EntityRegistry.getEntityClass("ENTITY_BULLET_1"));
        assertEquals(EntityShellCasing.class, EntityRegistry.getEntityClass("SHELL_CASING_2"));
    }

    /**
     * Returns the renderer Forge holds for a fresh stack of the item in the EQUIPPED type, or null
     * when none was registered, as on a dedicated server.
     */
    static IItemRenderer renderer(Item item) {
        return MinecraftForgeClient.getItemRenderer(new ItemStack(item), IItemRenderer.ItemRenderType.EQUIPPED);
    }

    /**
     * Calls the item's own tooltip method on the stack with the client player and returns the
     * lines it added to a fresh list.
     */
    static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        stack.func_77973_b().func_77624_a(stack, host.player(), lines, false);
        return lines;
    }

    static List<String> tooltip(String name) {
        return tooltip(new ItemStack(GameRegistry.findItem("theguns", name)));
    }

    @Test
    public void loadsItemsEntitiesRenderersOverlayAndKeys() throws Exception {
        assertLoaded();
        // RENDERER_CLASSES is private and static, hence the reflection and the null receiver; it
        // maps each weapon name to the renderer class that must be registered for that weapon.
        Field field = Weapon.class.getDeclaredField("RENDERER_CLASSES");
        field.setAccessible(true);
        Map<?, ?> classes = (Map<?, ?>) field.get(null);
        for (Weapon weapon : Weapon.getWeapons()) {
            assertEquals(weapon.getName(), classes.get(weapon.getName()), renderer(weapon.getItemWeapon()).getClass());
        }
        for (MeleeWeapon melee : asList(MeleeWeapon.knife, MeleeWeapon.machete, MeleeWeapon.axe)) {
            assertTrue(renderer(melee.getItemMeleeWeapon()) instanceof MeleeWeaponRenderer);
        }
        assertTrue(RenderingRegistry.getEntityRenderer(EntityBullet.class) instanceof EntityBulletRenderer);
        assertTrue(RenderingRegistry.getEntityRenderer(EntityShellCasing.class) instanceof EntityShellCasingRenderer);

        // The Forge EventBus keeps its subscribers in a private list; each entry's private target
        // field holds the registered object, and at least one must be a CustomGuiOverlay.
        field = EventBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        boolean overlay = false;
        for (Object subscriber : (List<?>) field.get(MinecraftForge.EVENT_BUS)) {
            Field target = subscriber.getClass().getDeclaredField("target");
            target.setAccessible(true);
            overlay |= target.get(subscriber) instanceof CustomGuiOverlay;
        }
        assertTrue("overlay on the Forge bus", overlay);

        List<KeyBinding> keys = asList(Minecraft.func_71410_x().field_71474_y.field_74324_K);
        // Each of these seven names must exist as key.theguns.<name> among the client's key
        // bindings.
        for (String key : "reload fireMode attachments previousCategory nextCategory changeAttachment reloadPositions".split(" ")) {
            assertTrue(key, keys.contains(KeyBinding.lookup("key.theguns." + key)));
        }
    }

    @Test
    public void keyMessageReloadsSettings() throws Throwable {
        // Startup already sent a KeyMessage to the client, as the captured login output shows.
        assertTrue(login, login.contains("[network] KeyMessage -> client ("));
        Object before = Weapon.AK47.getSettings();
        // Clearing first leaves the AK47 magazine with no compatible weapon, so the assertions
        // after the resend can only pass if the message rebuilt the link.
        Weapon.clearCompatibleAttachments();
        Field field = ItemAttachment.class.getDeclaredField("compatibleItemWeapons");
        field.setAccessible(true);
        Item magazine = Magazine.magazine_ak47.getItemMagazine();
        assertTrue(((List<?>) field.get(magazine)).isEmpty());

        // Resending the message from the server builds new AK47 settings and links the magazine
        // back to the AK47; capture only keeps its output out of the log.
        capture(() -> host.proxy.getChannel().sendTo(host.proxy.getConfigManager().getKeyMessage(), host.serverPlayer));
        assertNotSame(before, Weapon.AK47.getSettings());
        assertTrue(((List<?>) field.get(magazine)).contains(Weapon.AK47.getItemWeapon()));
    }

    @Test
    public void magazineFilledOnFirstTickEmptyWhenCrafted() throws Exception {
        host.run("give MAGAZINE_ITEM_MAGAZINE_AK47");
        host.run("tick 1");
        ItemStack magazine = host.player().field_71071_by.field_70462_a[0];
        // After one tick the given magazine holds its full 30 rounds of 7.62x39, and the tooltip
        // shows both.
        assertEquals(30, Tags.getAmmo(magazine));
        assertSame(Bullet.bullet7_62x39.getItemBullet(), Tags.getCurrentBullet(magazine));
        assertEquals(asList("Ammo: 30/30", "Bullet: 7.62x39mm Round"), tooltip(magazine));

        // A new stack of the same item put through func_77622_d, the call the test name ties to
        // crafting, shows 0/30 with the same bullet.
        ItemStack crafted = new ItemStack(magazine.func_77973_b());
        crafted.func_77973_b().func_77622_d(crafted, host.serverWorld, host.serverPlayer);
        assertEquals(asList("Ammo: 0/30", "Bullet: 7.62x39mm Round"), tooltip(crafted));
    }

    @Test
    public void attachmentTooltipsShowSettings() {
        // Each tooltip is built from the attachment's settings, e.g. the AK9 grip's recoil of
        // -0.5, which AttachmentTest sees lower the AK47's recoil from 3 to 2.5.
        assertEquals(asList("Bonus damage: 1.0", "Incendiary: No"), tooltip("BULLET_ITEM_BULLET7_62X39"));
        assertEquals(asList("Recoil: -0.5"), tooltip("GRIP_ITEM_AK47_GRIP_AK9"));
        assertEquals(asList("Min zoom: 3.0", "Max zoom: 4.0", "Optical zoom: Yes"), tooltip("SCOPE_ITEM_ACOG"));
        assertEquals(asList("Recoil: -0.5", "Muzzle flash: No", "Smoke: No"), tooltip("SILENCER_ITEM_SILENCER7_62X39"));
    }
}
