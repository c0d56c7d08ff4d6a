/*
 * Registers silencers and flash suppressors as one kind of attachment: each static constant adds
 * itself to a shared list when constructed, silencers first and suppressors after. initialize
 * creates an ItemSilencer per entry; applyAll then gives each entry the settings stored under its
 * name, lets the item apply them and logs the category, stopping with a crash report on any
 * missing entry or failure. getSilencers turns a collection of names into items in that registry
 * order.
 */
package com.prototype.theguns.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.utils.settings.SilencerSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

/**
 * Suppresses warnings about constants that no code refers to; each one still registers itself,
 * since construction alone adds it to the list.
 */
@SuppressWarnings("unused")
public final class Silencer {

    /**
     * Declared first so it is already initialized when the constants below call the constructor.
     */
    private static final List<Silencer> silencers = Lists.newArrayList();

    public static final Silencer silencer11_43x23 = new Silencer("silencer11_43x23");
    public static final Silencer silencer12x70 = new Silencer("silencer12x70");
    public static final Silencer silencer12x76 = new Silencer("silencer12x76");
    public static final Silencer silencer5_45x39 = new Silencer("silencer5_45x39");
    public static final Silencer silencer5_56x45 = new Silencer("silencer5_56x45");
    public static final Silencer silencer5_7x28 = new Silencer("silencer5_7x28");
    public static final Silencer silencer7_62x39 = new Silencer("silencer7_62x39");
    public static final Silencer silencer7_62x54 = new Silencer("silencer7_62x54");
    public static final Silencer silencer9x18 = new Silencer("silencer9x18");
    public static final Silencer silencer9x19 = new Silencer("silencer9x19");
    public static final Silencer silencer9x39 = new Silencer("silencer9x39");

    /**
     * Flash suppressors share the Silencer type, the settings map and the item class; only the
     * name tells them apart here.
     */
    public static final Silencer flashSuppressor11_43x23 = new Silencer("flashSuppressor11_43x23");
    public static final Silencer flashSuppressor12x70 = new Silencer("flashSuppressor12x70");
    public static final Silencer flashSuppressor12x76 = new Silencer("flashSuppressor12x76");
    public static final Silencer flashSuppressor5_45x39 = new Silencer("flashSuppressor5_45x39");
    public static final Silencer flashSuppressor5_56x45 = new Silencer("flashSuppressor5_56x45");
    public static final Silencer flashSuppressor5_7x28 = new Silencer("flashSuppressor5_7x28");
    public static final Silencer flashSuppressor7_62x39 = new Silencer("flashSuppressor7_62x39");
    public static final Silencer flashSuppressor7_62x54 = new Silencer("flashSuppressor7_62x54");
    public static final Silencer flashSuppressor9x18 = new Silencer("flashSuppressor9x18");
    public static final Silencer flashSuppressor9x19 = new Silencer("flashSuppressor9x19");
    public static final Silencer flashSuppressor9x39 = new Silencer("flashSuppressor9x39");
    /**
     * The twelfth suppressor, so the registry holds 23 entries: 11 silencers and 12 suppressors.
     */
    public static final Silencer flashSuppressor9x39_groza = new Silencer("flashSuppressor9x39_groza");

    private final String name;
    private ItemSilencer itemSilencer;
    private SilencerSettings settings;

    private Silencer(String name) {
        this.name = name;
        silencers.add(this);
    }

    public static void initialize() {
        for (Silencer silencer : silencers) silencer.init();
    }

    /**
     * Expects initialize to have run and the map to hold all 23 names; the loop stops at the first
     * missing one, leaving earlier entries applied.
     */
    public static void applyAll(Map<String, SilencerSettings> settings) {
        for (Silencer silencer : silencers) silencer.apply(settings.get(silencer.getName()));
    }

    static void clearCompatibleAttachments() {
        for (Silencer silencer : silencers) {
            silencer.itemSilencer.clearCompatibleWeapons();
        }
    }

    private void init() {
        try {
            this.itemSilencer = new ItemSilencer(this);
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Initializing Silencer <" + getName() + ">", e
            ));
        }
    }

    /**
     * Null settings and failures in the item's applySettings or the logging all surface as a crash
     * report such as "Applying Silencer <silencer9x19>".
     */
    private void apply(SilencerSettings settings) {
        try {
            if (settings == null) throw new IllegalArgumentException("settings cannot be null");

            this.settings = settings;
            itemSilencer.applySettings();
            TheGuns.logger.info("Attachment[{}] settings '{}' has been applied", itemSilencer.getCategory().name(), getName());
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Applying Silencer <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public SilencerSettings getSettings() {
        return settings;
    }

    public ItemSilencer getItemSilencer() {
        return itemSilencer;
    }

    /**
     * Output keeps registry order and skips unknown names, e.g. ["flashSuppressor9x19",
     * "silencer9x19"] returns silencer9x19's item first; calling it before initialize makes the
     * Guava builder reject the null items.
     */
    public static List<ItemSilencer> getSilencers(Collection<String> rawSilencers) {
        ImmutableList.Builder<ItemSilencer> builder = ImmutableList.builder();

        silencers.stream()
                .filter(silencer -> rawSilencers.contains(silencer.name))
                .map(Silencer::getItemSilencer)
                .forEach(builder::add);

        return builder.build();
    }

    /**
     * @return list of all registered {@link Silencer}s
     */
    public static List<Silencer> getSilencers() {
        // Hands out the backing list, not a copy.
        return silencers;
    }

}
