/*
 * Holds a fixed registry of bullet types, each created as a static constant that adds itself to a
 * shared list when constructed. Setup runs in two passes over that list: initialize builds one
 * ItemBullet per entry, then applyAll attaches the settings found under each name and stops
 * loading with a crash report if any entry has none. Other code reads the registry through getters
 * or turns a collection of names into their items with getBullets.
 */
package com.prototype.theguns.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.utils.settings.BulletSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

public final class Bullet {

    /**
     * Must stay declared above the constants, because static fields initialize in order and the
     * constructors would otherwise add to a null list.
     */
    private static final List<Bullet> bullets = Lists.newArrayList();

    public static final Bullet bullet11_43x23 = new Bullet("bullet11_43x23");
    public static final Bullet bullet11_43x23_bp = new Bullet("bullet11_43x23_bp");
    public static final Bullet bullet12x70 = new Bullet("bullet12x70");
    public static final Bullet bullet12x70_bp = new Bullet("bullet12x70_bp");
    public static final Bullet bullet12x76 = new Bullet("bullet12x76");
    public static final Bullet bullet12x76_bp = new Bullet("bullet12x76_bp");
    public static final Bullet bullet5_45x39 = new Bullet("bullet5_45x39");
    public static final Bullet bullet5_45x39_bp = new Bullet("bullet5_45x39_bp");
    public static final Bullet bullet5_45x39_bz = new Bullet("bullet5_45x39_bz");
    public static final Bullet bullet5_56x45 = new Bullet("bullet5_56x45");
    public static final Bullet bullet5_56x45_bp = new Bullet("bullet5_56x45_bp");
    public static final Bullet bullet5_56x45_bz = new Bullet("bullet5_56x45_bz");
    public static final Bullet bullet5_7x28 = new Bullet("bullet5_7x28");
    public static final Bullet bullet5_7x28_bp = new Bullet("bullet5_7x28_bp");
    public static final Bullet bullet5_7x28_bz = new Bullet("bullet5_7x28_bz");
    public static final Bullet bullet7_62x39 = new Bullet("bullet7_62x39");
    public static final Bullet bullet7_62x39_bp = new Bullet("bullet7_62x39_bp");
    public static final Bullet bullet7_62x39_bz = new Bullet("bullet7_62x39_bz");
    public static final Bullet bullet7_62x54 = new Bullet("bullet7_62x54");
    public static final Bullet bullet7_62x54_bp = new Bullet("bullet7_62x54_bp");
    public static final Bullet bullet7_62x54_bz = new Bullet("bullet7_62x54_bz");
    public static final Bullet bullet9x18 = new Bullet("bullet9x18");
    public static final Bullet bullet9x18_bp = new Bullet("bullet9x18_bp");
    public static final Bullet bullet9x19 = new Bullet("bullet9x19");
    public static final Bullet bullet9x19_bp = new Bullet("bullet9x19_bp");
    public static final Bullet bullet9x39 = new Bullet("bullet9x39");
    public static final Bullet bullet9x39_bp = new Bullet("bullet9x39_bp");
    public static final Bullet bullet9x39_bz = new Bullet("bullet9x39_bz");
    public static final Bullet bulletbattery = new Bullet("bulletbattery");
    public static final Bullet bulletkustar_battery = new Bullet("bulletkustar_battery");

    private final String name;
    private ItemBullet itemBullet;
    private BulletSettings settings;

    /**
     * Private, so the constants below are the only entries; list order is declaration order, which
     * every loop and lookup here follows.
     */
    private Bullet(String name) {
        this.name = name;
        bullets.add(this);
    }

    public static void initialize() {
        for (Bullet bullet : bullets) {
            bullet.init();
        }
    }

    /**
     * Needs initialize first, because apply reads itemBullet; a name absent from the map yields
     * null, which apply turns into a crash report instead of skipping it.
     */
    public static void applyAll(Map<String, BulletSettings> settings) {
        for (Bullet bullet : bullets) {
            bullet.apply(settings.get(bullet.getName()));
        }
    }

    /**
     * Package-private, and it also depends on initialize having filled itemBullet for every entry,
     * or the first entry throws NullPointerException.
     */
    static void clearCompatibleAttachments() {
        for (Bullet bullet : bullets) {
            bullet.itemBullet.clearCompatibleWeapons();
        }
    }

    private void init() {
        try {
            this.itemBullet = new ItemBullet(this);
        } catch (Exception e) {
            // Any failure while building the item stops loading with a crash report naming the
            // bullet, e.g. "Initializing Bullet <bullet9x19>".
            throw new ReportedException(new CrashReport(
                    "Initializing Bullet <" + getName() + ">", e
            ));
        }
    }

    /**
     * Only stores the settings and logs them under the item's category; no method on the item is
     * called here.
     */
    private void apply(BulletSettings settings) {
        try {
            if (settings == null) throw new IllegalArgumentException("settings cannot be null");

            this.settings = settings;
            TheGuns.logger.info("Attachment[{}] settings '{}' has been applied", itemBullet.getCategory().name(), getName());
        }  catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Applying Bullet <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public BulletSettings getSettings() {
        return settings;
    }

    public ItemBullet getItemBullet() {
        return itemBullet;
    }

    /**
     * The result follows registry order, not the order of rawBullets, and unknown names are
     * dropped silently while repeats in the input add nothing. For input ["bullet9x19",
     * "bullet5_45x39"] the list is bullet5_45x39's item, then bullet9x19's item. If this is called
     * before initialize, the null items make the Guava builder throw.
     */
    public static List<ItemBullet> getBullets(Collection<String> rawBullets) {
        ImmutableList.Builder<ItemBullet> builder = ImmutableList.builder();

        bullets.stream()
                .filter(bullet -> rawBullets.contains(bullet.name))
                .map(Bullet::getItemBullet).peek(itemBullet -> TheGuns.logger.debug("[Bullet#getBullets] ItemBullet: " + itemBullet.getName()))
                .forEach(builder::add);

        return builder.build();
    }

    /**
     * @return list of all registered {@link Bullet}s
     */
    public static List<Bullet> getBullets() {
        // Returns the backing list itself, so a caller that modifies it changes the registry.
        return bullets;
    }

}
