/*
 * Single-method callback taking an attachment, a handler value of the attachment's type and a
 * living target entity.
 */
package com.prototype.theguns.utils;

import com.prototype.theguns.common.items.ItemAttachment;

import net.minecraft.entity.EntityLivingBase;

@FunctionalInterface
public interface ApplyHandler<T>
{
    void apply(ItemAttachment<T> attachment, T handler, EntityLivingBase target);
}
