/*
 * Registry of scope attachments built from static constants that add themselves to a shared list.
 * initialize must run before applyAll, because applying stores each scope's settings, calls
 * applySettings on the item made during initialize and logs its category. Name lookups return
 * items in registry order.
 */
package com.prototype.theguns.common;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.prototype.theguns.TheGuns;
import com.prototype.theguns.common.items.ItemScope;
import com.prototype.theguns.utils.settings.ScopeSettings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

public final class Scope {

    private static final List<Scope> scopes = Lists.newArrayList();

    /**
     * These names are case-sensitive keys: the settings map and getScopes must use "EOTech" and
     * "ACOG" exactly, since lookups use Map.get and contains.
     */
    public static final Scope EOTech = new Scope("EOTech");
    public static final Scope ACOG = new Scope("ACOG");
    public static final Scope cz_32h = new Scope("cz_32h");
    public static final Scope okp_3 = new Scope("okp_3");
    public static final Scope okp_7 = new Scope("okp_7");
    public static final Scope gauss_fr8 = new Scope("gauss_fr8");
    public static final Scope pso_1 = new Scope("pso_1");
    public static final Scope mk4_lr_t = new Scope("mk4_lr_t");

    private final String name;
    private ItemScope itemScope;
    private ScopeSettings settings;

    private Scope(String name) {
        this.name = name;
        scopes.add(this);
    }

    public static void initialize() {
        for (Scope scope : scopes) scope.init();
    }

    /**
     * A missing map key gives null, which apply reports as a crash, so every registered scope
     * needs settings.
     */
    public static void applyAll(Map<String, ScopeSettings> settings) {
        for (Scope scope : scopes) scope.apply(settings.get(scope.getName()));
    }

    /**
     * Package-private; depends on every itemScope having been created.
     */
    static void clearCompatibleAttachments() {
        for (Scope scope : scopes) {
            scope.itemScope.clearCompatibleWeapons();
        }
    }

    /**
     * Errors while building the item become a crash report titled with this scope's name.
     */
    private void init() {
        try {
            this.itemScope = new ItemScope(this);
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Initializing Scope <" + getName() + ">", e
            ));
        }
    }

    private void apply(ScopeSettings settings) {
        try {
            if (settings == null) throw new IllegalArgumentException("settings cannot be null");

            this.settings = settings;
            itemScope.applySettings();
            TheGuns.logger.info("Attachment[{}] settings '{}' has been applied", itemScope.getCategory().name(), getName());
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Applying Scope <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public ScopeSettings getSettings() {
        return settings;
    }

    public ItemScope getItemScope() {
        return itemScope;
    }

    /**
     * Registry order wins over input order and unknown names are ignored: ["pso_1", "EOTech",
     * "nope"] yields EOTech's item, then pso_1's.
     */
    public static List<ItemScope> getScopes(Collection<String> rawScopes) {
        ImmutableList.Builder<ItemScope> builder = ImmutableList.builder();

        scopes.stream()
                .filter(scope -> rawScopes.contains(scope.name))
                .map(Scope::getItemScope)
                .forEach(builder::add);

        return builder.build();
    }

    /**
     * @return list of all registered {@link Scope}s
     */
    public static List<Scope> getScopes() {
        // Live backing list; edits by callers change the registry.
        return scopes;
    }

}
