/*
 * Each value sits under its own key in the stack's tag: an int for ammo, and a name string for the
 * current bullet and for each attachment category. Reads never create a tag and give 0 or null
 * when the tag or key is absent, while writes first create and attach a tag if needed. A stored
 * name is turned back into an item by that category's lookup.
 */
package com.prototype.theguns.utils;

import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Grip;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Silencer;
import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Reads and writes the mod's values kept in an item stack's NBT: ammo, current bullet and the
 * attachments installed on a weapon (by name).
 */
public final class Tags {

    private static final String AMMO = "ammo";
    /**
     * This is separate from the attachment_ keys, so getAttachment with the BULLET category reads
     * attachment_bullet, not this key.
     */
    private static final String BULLET = "bullet";
    /**
     * Prefix for the category keys: for example, the SCOPE category is stored under
     * attachment_scope, its name lowercased with the English locale so the key does not change
     * with the system language.
     */
    private static final String ATTACHMENT = "attachment_";

    private Tags() {}

    public static int getAmmo(ItemStack itemStack) {
        NBTTagCompound tag = CompatibilityProvider.compatibility.getTagCompound(itemStack);
        // A stack with no tag reads as 0 ammo, and a tag without the key also gives 0 from the int
        // read.
        return tag != null ? tag.func_74762_e(AMMO) : 0;
    }

    public static void setAmmo(ItemStack itemStack, int ammo) {
        getOrCreateTag(itemStack).func_74768_a(AMMO, ammo);
    }

    public static ItemBullet getCurrentBullet(ItemStack itemStack) {
        return (ItemBullet) getAttachment(itemStack, BULLET, AttachmentCategory.BULLET);
    }

    public static void setCurrentBullet(ItemStack itemStack, ItemBullet bullet) {
        // Passing null removes the key rather than storing an empty name.
        setAttachment(itemStack, BULLET, bullet);
    }

    public static ItemAttachment<ItemWeapon> getAttachment(ItemStack itemStack, AttachmentCategory category) {
        return getAttachment(itemStack, ATTACHMENT + category.name().toLowerCase(Locale.ENGLISH), category);
    }

    public static void setAttachment(ItemStack itemStack, AttachmentCategory category, ItemAttachment<ItemWeapon> attachment) {
        setAttachment(itemStack, ATTACHMENT + category.name().toLowerCase(Locale.ENGLISH), attachment);
    }

    /**
     * A missing tag or key gives null, and otherwise the stored name is resolved through the
     * lookup that matches the category.
     */
    private static ItemAttachment<ItemWeapon> getAttachment(ItemStack itemStack, String key, AttachmentCategory category) {
        NBTTagCompound tag = CompatibilityProvider.compatibility.getTagCompound(itemStack);
        if (tag == null || !tag.func_74764_b(key)) {
            return null;
        }
        // The category lookups take a list of names, so the one stored name is wrapped in a
        // one-element list.
        List<String> name = Collections.singletonList(tag.func_74779_i(key));
        List<? extends ItemAttachment<ItemWeapon>> found;
        // Every category without its own case falls to the magazine lookup.
        switch (category) {
            case BULLET: found = Bullet.getBullets(name); break;
            case SILENCER: found = Silencer.getSilencers(name); break;
            case GRIP: found = Grip.getGrips(name); break;
            case SCOPE: found = Scope.getScopes(name); break;
            default: found = Magazine.getMagazines(name);
        }
        // A name the lookup does not recognise gives an empty list and so null; with several
        // matches only the first is used.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void setAttachment(ItemStack itemStack, String key, ItemAttachment<ItemWeapon> attachment) {
        NBTTagCompound tag = getOrCreateTag(itemStack);
        // Null clears the key, so a later read gives null instead of an old name.
        if (attachment == null) {
            tag.func_82580_o(key);
        } else {
            // Only the name is stored; reading it back depends on the category lookup still
            // knowing that name.
            tag.func_74778_a(key, attachment.getName());
        }
    }

    /**
     * The new tag is attached to the stack before it is returned, so the setters' writes land in
     * the stack itself.
     */
    private static NBTTagCompound getOrCreateTag(ItemStack itemStack) {
        NBTTagCompound tag = CompatibilityProvider.compatibility.getTagCompound(itemStack);
        if (tag == null) {
            tag = new NBTTagCompound();
            CompatibilityProvider.compatibility.setTagCompound(itemStack, tag);
        }
        return tag;
    }
}
