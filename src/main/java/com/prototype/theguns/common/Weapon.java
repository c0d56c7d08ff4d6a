/*
 * Defines the fixed set of weapons as static constants, each created by name in the static
 * initializer and added to a shared list in creation order. On the client, a map from weapon name
 * to renderer class is filled first, so that initialize can build each weapon's item, create its
 * renderer by reflection and register both through the proxy. apply is called afterwards with
 * settings, which it stores before adding the weapon's item to each compatible attachment.
 * Failures in either step are wrapped in a crash report that names the weapon.
 */
package com.prototype.theguns.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.attachments.CompatibleAttachment;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.side.client.render.RendererACVAL;
import com.prototype.theguns.side.client.render.RendererAH94;
import com.prototype.theguns.side.client.render.RendererAK47;
import com.prototype.theguns.side.client.render.RendererAKC74Y;
import com.prototype.theguns.side.client.render.RendererDesertEagle;
import com.prototype.theguns.side.client.render.RendererGauss;
import com.prototype.theguns.side.client.render.RendererGroza14;
import com.prototype.theguns.side.client.render.RendererLR300;
import com.prototype.theguns.side.client.render.RendererPKM;
import com.prototype.theguns.side.client.render.RendererPM;
import com.prototype.theguns.side.client.render.RendererSVD;
import com.prototype.theguns.side.client.render.RendererSVU;
import com.prototype.theguns.side.client.render.RendererSaiga410;
import com.prototype.theguns.side.client.render.RendererWaltherP99;
import com.prototype.theguns.side.client.render.WeaponRenderer;
import com.prototype.theguns.utils.CreativeTabs;
import com.prototype.theguns.utils.settings.WeaponSettings;

import cpw.mods.fml.common.FMLCommonHandler;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

public final class Weapon {
    /**
     * Keys must match the weapon names exactly. The map is filled only on the client and stays
     * empty on the server. Both ak47 and ak47_gold map to the same renderer class.
     */
    private static final Map<String, Class<? extends WeaponRenderer>> RENDERER_CLASSES = Maps.newHashMap();

    /**
     * Filled by the constructor, so it lists every constant in the order the static block creates
     * them, and initialize visits them in that order.
     */
    private static final List<Weapon> weapons;
    public static final Weapon AK47;
    public static final Weapon AK47_GOLD;
    public static final Weapon GAUSS;
    public static final Weapon AC_VAL;
    public static final Weapon GROZA14;
    public static final Weapon AKC74Y;
    public static final Weapon AH94;
    public static final Weapon LR300;
    public static final Weapon SAIGA_410;
    public static final Weapon SVD;
    public static final Weapon SVU;
    public static final Weapon PKM;
    public static final Weapon PM;
    public static final Weapon WALTHER;
    public static final Weapon DESERT_EAGLE;

    private final String name;
    /**
     * Stays null until init runs, so initialize must come before apply; otherwise apply hands null
     * to each attachment.
     */
    private ItemWeapon itemWeapon;
    /**
     * Stays null until apply is called with settings.
     */
    private WeaponSettings settings;

    static {
        // The renderer classes are referenced only on the client, so the server never fills this
        // map.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            RENDERER_CLASSES.put("ak47", RendererAK47.class);
            RENDERER_CLASSES.put("ak47_gold", RendererAK47.class);
            RENDERER_CLASSES.put("gauss", RendererGauss.class);
            RENDERER_CLASSES.put("ac_val", RendererACVAL.class);
            RENDERER_CLASSES.put("groza_14", RendererGroza14.class);
            RENDERER_CLASSES.put("akc_74y", RendererAKC74Y.class);
            RENDERER_CLASSES.put("ah_94", RendererAH94.class);
            RENDERER_CLASSES.put("lr_300", RendererLR300.class);
            RENDERER_CLASSES.put("saiga_410", RendererSaiga410.class);
            RENDERER_CLASSES.put("svd", RendererSVD.class);
            RENDERER_CLASSES.put("svu", RendererSVU.class);
            RENDERER_CLASSES.put("pkm", RendererPKM.class);
            RENDERER_CLASSES.put("pm", RendererPM.class);
            RENDERER_CLASSES.put("walther_p99", RendererWaltherP99.class);
            RENDERER_CLASSES.put("desert_eagle", RendererDesertEagle.class);
        }
        // Must be assigned before the first constructor call, because each constructor adds itself
        // to this list.
        weapons = Lists.newArrayList();
        AK47 = new Weapon("ak47");
        AK47_GOLD = new Weapon("ak47_gold");
        GAUSS = new Weapon("gauss");
        AC_VAL = new Weapon("ac_val");
        GROZA14 = new Weapon("groza_14");
        AKC74Y = new Weapon("akc_74y");
        AH94 = new Weapon("ah_94");
        LR300 = new Weapon("lr_300");
        SAIGA_410 = new Weapon("saiga_410");
        SVD = new Weapon("svd");
        SVU = new Weapon("svu");
        PKM = new Weapon("pkm");
        PM = new Weapon("pm");
        WALTHER = new Weapon("walther_p99");
        DESERT_EAGLE = new Weapon("desert_eagle");
    }

    private Weapon(String name) {
        this.name = name;
        weapons.add(this);
    }

    public static void initialize(Proxy proxy) {
        for (Weapon weapon : weapons) {
            weapon.init(proxy);
        }
    }

    /**
     * Clears the compatible attachments of every attachment type.
     */
    public static void clearCompatibleAttachments() {
        Bullet.clearCompatibleAttachments();
        Silencer.clearCompatibleAttachments();
        Grip.clearCompatibleAttachments();
        Scope.clearCompatibleAttachments();
        Magazine.clearCompatibleAttachments();
    }

    private void init(Proxy proxy) {
        try {
            itemWeapon = new ItemWeapon(proxy, this);
            // Gives the icon path, for example "theguns:guns/ak47" for AK47.
            itemWeapon.func_111206_d("theguns:guns/" + getName());
            itemWeapon.func_77655_b(getName());
            itemWeapon.func_77637_a(CreativeTabs.theGunsTab);

            WeaponRenderer weaponRenderer = null;
            if (FMLCommonHandler.instance().getSide().isClient()) {
                try {
                    // If a name has no map entry, get returns null and getConstructor throws a
                    // NullPointerException, which the catch below wraps. Each renderer class needs
                    // a public constructor that takes the weapon name as a String.
                    Constructor<? extends WeaponRenderer> constructor = RENDERER_CLASSES.get(getName()).getConstructor(String.class);
                    weaponRenderer = constructor.newInstance(name);
                } catch (Exception e) {
                    throw new RuntimeException("WTF?", e);
                }
            }

            // The registry key is the upper-cased name, for example "WEAPON_ITEM_AK47_GOLD" for
            // ak47_gold. On the server the renderer passed here is null. Locale.ENGLISH keeps
            // upper-casing independent of the system locale.
            proxy.registerWeapon("WEAPON_ITEM_" + getName().toUpperCase(Locale.ENGLISH), itemWeapon, weaponRenderer);
        } catch (Exception e) {
            // Renderer failures are already wrapped in a RuntimeException and end up here too, so
            // every init failure becomes a crash report titled with the weapon name.
            throw new ReportedException(new CrashReport("Initializing Weapon <" + getName() + ">", e));
        }
    }

    /**
     * Applies the weapon settings and adds this weapon to every compatible attachment
     * via {@link ItemAttachment#addCompatibleWeapon}.
     */
    public void apply(WeaponSettings settings) {
        try {
            // The check sits inside the try, so null settings also surface as a crash report
            // rather than a bare IllegalArgumentException.
            if (settings == null) {
                throw new IllegalArgumentException("settings cannot be null");
            }
            this.settings = settings;
            Map<ItemAttachment<ItemWeapon>, CompatibleAttachment<ItemWeapon>> compatibleAttachments = settings.getCompatibleAttachments();
            // Only the attachment keys are used here. The CompatibleAttachment values, such as
            // their default flag, are not read.
            for (ItemAttachment<ItemWeapon> attachment : compatibleAttachments.keySet()) {
                attachment.addCompatibleWeapon(itemWeapon);
            }
            TheGuns.logger.debug("Weapon [{}] settings has been applied", getName());
        } catch (Exception e) {
            throw new ReportedException(new CrashReport("Applying Weapon <" + getName() + ">", e));
        }
    }

    public String getName() {
        return this.name;
    }

    public WeaponSettings getSettings() {
        return this.settings;
    }

    public ItemWeapon getItemWeapon() {
        return this.itemWeapon;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by a caller also change what
     * initialize iterates.
     */
    public static List<Weapon> getWeapons() {
        return weapons;
    }
}
