/*
 * Wraps a Scope as a SCOPE attachment that exposes zoom range, crosshair and optical flag from the
 * scope settings. Its weapon handlers set and reset the weapon's zoom.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.attachments.AttachmentCategory;

import net.minecraft.util.StatCollector;

public final class ItemScope extends ItemAttachment<ItemWeapon> {

    private static final byte DEFAULT_MAX_STACK_SIZE = 1;

    private final Scope scope;

    public ItemScope(Scope scope) {
        super(scope.getName(), scope.getName(), AttachmentCategory.SCOPE, null, null, null, null);
        this.func_77625_d(DEFAULT_MAX_STACK_SIZE);
        this.scope = scope;
        // Three lines: minimum zoom, maximum zoom, and a translated yes or no for optical zoom.
        this.informationProvider = itemStack -> ImmutableList.of(
                StatCollector.func_74837_a("informationProvider.minZoom", getMinZoom()),
                StatCollector.func_74837_a("informationProvider.maxZoom", this.getMaxZoom()),
                StatCollector.func_74837_a("informationProvider.opticalZoom",
                        this.isOpticalZoom() ? StatCollector.func_74838_a("informationProvider.yes") : StatCollector.func_74838_a("informationProvider.no"))
        );
    }

    public Scope getScope() {
        return this.scope;
    }

    public String getCrosshair() {
        return this.scope.getSettings().getCrosshair();
    }

    public float getMinZoom() {
        return this.scope.getSettings().getMinZoom();
    }

    public float getMaxZoom() {
        return this.scope.getSettings().getMaxZoom();
    }

    public boolean isOpticalZoom() {
        return this.scope.getSettings().isOpticalZoom();
    }

    public void applySettings() {
        this.setWeaponApply((attachment, weapon) -> {
            // Takes the midpoint of the zoom range: min 2 and max 6 give 2 + (6 - 2) / 2 = 4. The
            // weapon's previous zoom is overwritten, not saved.
            float zoom = this.getMinZoom() + (this.getMaxZoom() - this.getMinZoom()) / 2;
            weapon.setZoom(zoom);
        });
        // Removal restores the zoom from the weapon's own settings rather than any value the
        // weapon held before apply.
        this.setWeaponRemove((attachment, weapon) -> weapon.setZoom(weapon.getWeaponSettings().getZoom()));
    }
}
