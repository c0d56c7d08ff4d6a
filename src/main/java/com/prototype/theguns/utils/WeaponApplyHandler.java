/*
 * Single-method callback taking an attachment and a player weapon instance, with no target entity.
 */
package com.prototype.theguns.utils;

import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;

@FunctionalInterface
public interface WeaponApplyHandler<T>
{
    void apply(ItemAttachment<T> attachment, PlayerWeaponInstance weaponInstance);
}
