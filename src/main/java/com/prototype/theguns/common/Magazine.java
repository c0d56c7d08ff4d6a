/*
 * Keeps the magazine registry: each static constant adds itself to a shared list when constructed,
 * initialize then builds one ItemMagazine per entry, and applyAll hands each entry the settings
 * stored under its name and has the item apply them. A failure in either pass stops loading with a
 * crash report naming the magazine. getMagazines turns a collection of names into their items in
 * registry order.
 */
package com.prototype.theguns.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.utils.settings.MagazineSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

public final class Magazine {

    /**
     * Declared before the constants so it exists when their constructors run; moving it below them
     * would make the first constructor throw.
     */
    private static final List<Magazine> magazines = Lists.newArrayList();

    public static final Magazine magazine_ak47 = new Magazine("magazine_ak47");
    public static final Magazine magazine_ak47_gold = new Magazine("magazine_ak47_gold");
    public static final Magazine magazine_gauss = new Magazine("magazine_gauss");
    public static final Magazine magazine_ac_val = new Magazine("magazine_ac_val");
    public static final Magazine magazine_groza_14 = new Magazine("magazine_groza_14");
    public static final Magazine magazine_akc_74y = new Magazine("magazine_akc_74y");
    public static final Magazine magazine_ah_94 = new Magazine("magazine_ah_94");
    public static final Magazine magazine_lr_300 = new Magazine("magazine_lr_300");
    public static final Magazine magazine_saiga_410 = new Magazine("magazine_saiga_410");
    public static final Magazine magazine_svd = new Magazine("magazine_svd");
    public static final Magazine magazine_svu = new Magazine("magazine_svu");
    public static final Magazine magazine_pkm = new Magazine("magazine_pkm");

    public static final Magazine magazine_pm = new Magazine("magazine_pm");
    public static final Magazine magazine_walther_p99 = new Magazine("magazine_walther_p99");
    public static final Magazine magazine_desert_eagle = new Magazine("magazine_desert_eagle");

    private final String name;
    private ItemMagazine itemMagazine;
    private MagazineSettings settings;

    /**
     * Public here, so code outside this class can also create magazines, and each one joins the
     * registry and every later initialize and applyAll pass.
     */
    public Magazine(String name) {
        this.name = name;
        magazines.add(this);
    }

    public static void initialize() {
        for (Magazine magazine : magazines) magazine.init();
    }

    /**
     * A magazine whose name is missing from the map receives null and aborts the whole pass with a
     * crash; entries before it keep their new settings.
     */
    public static void applyAll(Map<String, MagazineSettings> settings) {
        for (Magazine magazine : magazines) magazine.apply(settings.get(magazine.getName()));
    }

    /**
     * Only valid after initialize, since it calls into each itemMagazine.
     */
    static void clearCompatibleAttachments() {
        for (Magazine magazine : magazines) {
            magazine.itemMagazine.clearCompatibleWeapons();
        }
    }

    private void init() {
        try {
            this.itemMagazine = new ItemMagazine(this);
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Initializing Magazine <" + getName() + ">", e
            ));
        }
    }

    private void apply(MagazineSettings settings) {
        try {
            if (settings == null) throw new IllegalArgumentException("settings cannot be null");

            this.settings = settings;
            itemMagazine.applySettings();
            TheGuns.logger.info("Attachment[{}] settings '{}' has been applied", itemMagazine.getCategory().name(), getName());
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Applying Magazine <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public MagazineSettings getSettings() {
        return settings;
    }

    public ItemMagazine getItemMagazine() {
        return itemMagazine;
    }

    /**
     * Filters the registry, so output order is declaration order: ["magazine_pm", "magazine_ak47"]
     * gives magazine_ak47's item, then magazine_pm's. Names that are not registered are skipped
     * without error.
     */
    public static List<ItemMagazine> getMagazines(Collection<String> rawMagazines) {
        ImmutableList.Builder<ItemMagazine> builder = ImmutableList.builder();

        magazines.stream()
                .filter(magazine -> rawMagazines.contains(magazine.name))
                .map(Magazine::getItemMagazine)
                .forEach(builder::add);

        return builder.build();
    }

    /**
     * @return list of all registered {@link Magazine}s
     */
    public static List<Magazine> getMagazines() {
        // Returns the registry list itself, not a copy.
        return magazines;
    }

}
