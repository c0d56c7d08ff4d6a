/*
 * Registers the grip attachments as static constants that add themselves to one shared list, then
 * drives them in two passes. initialize creates an ItemGrip for each entry, and applyAll stores
 * the settings found under each name and tells the item to apply them. Lookup by names returns the
 * items in registry order.
 */
package com.prototype.theguns.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemGrip;
import com.prototype.theguns.utils.settings.GripSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

public final class Grip {

    private static final List<Grip> grips = Lists.newArrayList();

    public static final Grip ak47_grip_ak9 = new Grip("ak47_grip_ak9");
    public static final Grip ak47_gold_grip_ak9 = new Grip("ak47_gold_grip_ak9");
    public static final Grip akc_74y_grip_ak8 = new Grip("akc_74y_grip_ak8");
    public static final Grip ah94_grip_ahg94 = new Grip("ah94_grip_ahg94");
    public static final Grip lr_300_fab_defense = new Grip("lr_300_fab_defense");
    /**
     * The field name and the registry name differ: lookups and the settings map use
     * "saiga_410_grip_vepr_223", not the field name.
     */
    public static final Grip saiga_410_grip_vepr = new Grip("saiga_410_grip_vepr_223");
    public static final Grip svd_grip_tiger = new Grip("svd_grip_tiger");
    public static final Grip svd_grip_panther = new Grip("svd_grip_panther");
    public static final Grip pkm_grip_pkm_pc = new Grip("pkm_grip_pkm_pc");

    private final String name;
    private ItemGrip itemGrip;
    private GripSettings settings;

    private Grip(String name) {
        this.name = name;
        grips.add(this);
    }

    public static void initialize() {
        for (Grip grip : grips) grip.init();
    }

    /**
     * Requires initialize first; a grip with no entry in the map gets null, and apply reports that
     * as a crash, so the map must cover every registered name.
     */
    public static void applyAll(Map<String, GripSettings> settings) {
        for (Grip grip : grips) grip.apply(settings.get(grip.getName()));
    }

    /**
     * Calls into every itemGrip, so it is only valid after initialize.
     */
    static void clearCompatibleAttachments() {
        for (Grip grip : grips) {
            grip.itemGrip.clearCompatibleWeapons();
        }
    }

    private void init() {
        try {
            this.itemGrip = new ItemGrip(this);
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Initializing Grip <" + getName() + ">", e
            ));
        }
    }

    private void apply(GripSettings settings) {
        try {
            if (settings == null) throw new IllegalArgumentException("settings cannot be null");

            this.settings = settings;
            itemGrip.applySettings();
            TheGuns.logger.info("Attachment[{}] settings '{}' has been applied", itemGrip.getCategory().name(), getName());
        } catch (Exception e) {
            // Wraps the null check and any failure inside the item's applySettings in a crash
            // report that names the grip.
            throw new ReportedException(new CrashReport(
                    "Applying Grip <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public GripSettings getSettings() {
        return settings;
    }

    public ItemGrip getItemGrip() {
        return itemGrip;
    }

    /**
     * Matches exact names with rawGrips.contains, keeps registry order and ignores unknown or
     * repeated names; e.g. ["svd_grip_panther", "ak47_grip_ak9"] yields ak47_grip_ak9's item
     * first.
     */
    public static List<ItemGrip> getGrips(Collection<String> rawGrips) {
        ImmutableList.Builder<ItemGrip> builder = ImmutableList.builder();

        grips.stream()
                .filter(grip -> rawGrips.contains(grip.name))
                .map(Grip::getItemGrip)
                .forEach(builder::add);

        return builder.build();
    }

    /**
     * @return list of all registered {@link Grip}s
     */
    public static List<Grip> getGrips() {
        // The live list, not a copy.
        return grips;
    }

}
