/*
 * Wraps a Grip as a GRIP attachment whose weapon handlers shift the weapon's recoil by the grip's
 * recoil value.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.prototype.theguns.common.Grip;
import com.prototype.theguns.common.attachments.AttachmentCategory;

import net.minecraft.util.StatCollector;

public final class ItemGrip extends ItemAttachment<ItemWeapon> {

    private final Grip grip;

    public ItemGrip(Grip grip) {
        super(grip.getName(), grip.getName(), AttachmentCategory.GRIP, null, null, null, null);
        // Uses the inherited package-level DEFAULT_MAX_STACK_SIZE of 1.
        this.func_77625_d(DEFAULT_MAX_STACK_SIZE);
        this.grip = grip;
        this.informationProvider = itemStack -> ImmutableList.of(
                StatCollector.func_74837_a("informationProvider.recoil", getRecoil())
        );
    }

    public Grip getGrip() {
        return this.grip;
    }

    public float getRecoil() {
        return this.grip.getSettings().getRecoil();
    }

    /**
     * The weapon handlers stay null until this runs. Apply adds and remove subtracts the same
     * value: weapon recoil 3 with grip recoil -1 goes to 2, then back to 3, provided the grip
     * settings do not change in between.
     */
    public void applySettings() {
        this.setWeaponApply((attachment, weapon) -> weapon.setRecoil(weapon.getRecoil() + getRecoil()));
        this.setWeaponRemove((attachment, weapon) -> weapon.setRecoil(weapon.getRecoil() - getRecoil()));
    }
}
