/*
 * Wraps a Bullet as a stackable BULLET attachment whose damage bonus and fire flag are read live
 * from the bullet's settings.
 */
package com.prototype.theguns.common.items;

import com.google.common.collect.ImmutableList;
import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.attachments.AttachmentCategory;

import net.minecraft.util.StatCollector;

public final class ItemBullet extends ItemAttachment<ItemWeapon> {

    /**
     * Shadows the inherited value of 1, so bullet items pass 64 to func_77625_d.
     */
    private static final byte DEFAULT_MAX_STACK_SIZE = 64;

    private final Bullet bullet;

    public ItemBullet(Bullet bullet) {
        // The bullet name serves as both item name and texture; all four handlers start null and
        // this class never sets them.
        super(bullet.getName(), bullet.getName(), AttachmentCategory.BULLET, null, null, null, null);
        this.func_77625_d(DEFAULT_MAX_STACK_SIZE);
        this.bullet = bullet;
        // Builds two translated lines on each call: the damage bonus, and a translated yes or no
        // for fire bullets.
        this.informationProvider = itemStack -> ImmutableList.of(
                StatCollector.func_74837_a("informationProvider.bonusDamage", this.getDamageBonus()),
                StatCollector.func_74837_a("informationProvider.isFireBullet",
                        isFireDamage() ? StatCollector.func_74838_a("informationProvider.yes") : StatCollector.func_74838_a("informationProvider.no"))
        );
    }

    public float getDamageBonus() {
        return this.bullet.getSettings().getDamageBonus();
    }

    public boolean isFireDamage() {
        return this.bullet.getSettings().isFireBullets();
    }
}
