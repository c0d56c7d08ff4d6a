/*
 * Wraps a Silencer as a SILENCER attachment that reports recoil, flash and smoke flags from its
 * settings. It shifts the weapon's recoil when attached or removed.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.prototype.theguns.common.Silencer;
import com.prototype.theguns.common.attachments.AttachmentCategory;

import net.minecraft.util.StatCollector;

public class ItemSilencer extends ItemAttachment<ItemWeapon> {

    /**
     * Equal to the inherited value, so silencers stack to 1 like the other single attachments.
     */
    private static final byte DEFAULT_MAX_STACK_SIZE = 1;

    private final Silencer silencer;

    public ItemSilencer(Silencer silencer) {
        super(silencer.getName(), silencer.getName(), AttachmentCategory.SILENCER, null, null, null, null);
        this.func_77625_d(DEFAULT_MAX_STACK_SIZE);
        this.silencer = silencer;
        // Three tooltip lines, read from the settings on each call: recoil, then a translated yes
        // or no for flash and for smoke.
        this.informationProvider = itemStack -> ImmutableList.of(
                StatCollector.func_74837_a("informationProvider.recoil", this.getRecoil()),
                StatCollector.func_74837_a("informationProvider.hasFlash",
                        this.hasFlash() ? StatCollector.func_74838_a("informationProvider.yes") : StatCollector.func_74838_a("informationProvider.no")),
                StatCollector.func_74837_a("informationProvider.hasSmoke",
                        this.hasSmoke() ? StatCollector.func_74838_a("informationProvider.yes") : StatCollector.func_74838_a("informationProvider.no"))
        );
    }

    public Silencer getSilencer() {
        return this.silencer;
    }

    public float getRecoil() {
        return this.silencer.getSettings().getRecoil();
    }

    public boolean hasFlash() {
        return this.silencer.getSettings().isFlash();
    }

    public boolean hasSmoke() {
        return this.silencer.getSettings().isSmoke();
    }

    /**
     * The method is final even though the class is not, so subclasses cannot replace these
     * handlers. Apply adds the silencer's recoil and remove subtracts it: weapon recoil 5 with
     * silencer -2 goes to 3 and back to 5, provided the settings value is the same at both calls.
     */
    public final void applySettings() {
        this.setWeaponApply((attachment, weapon) -> weapon.setRecoil(weapon.getRecoil() + this.getRecoil()));
        this.setWeaponRemove((attachment, weapon) -> weapon.setRecoil(weapon.getRecoil() - this.getRecoil()));
    }

}
