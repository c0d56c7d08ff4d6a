/*
 * Per-player state for one weapon stack. Aim, fire mode, recoil and zoom live in fields, while
 * ammo, bullet and installed attachments are read from the stack's tags on each call.
 * appliedAttachments records, per category, which attachment has had its apply handlers run.
 * updateAttachments compares that record with the tags and runs remove and apply handlers, which
 * receive this instance, for each change. serialize and init move the four fields after the
 * superclass data, in matching order.
 */
package com.prototype.theguns.common.weapons;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemGrip;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.items.ItemScope;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.utils.Tags;
import com.prototype.theguns.utils.settings.WeaponSettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * A player's weapon: its state, aim, fire mode, and the recoil and zoom that its installed
 * attachments give it.
 */
public class PlayerWeaponInstance extends PlayerItemInstance<WeaponState> {

    @SuppressWarnings("unchecked")
    private final ItemAttachment<ItemWeapon>[] appliedAttachments = new ItemAttachment[AttachmentCategory.values.length];
    private float recoil;
    private float zoom;
    private boolean aimed;
    private int fireMode;

    public PlayerWeaponInstance() {
        // Recoil and zoom stay 0 here until init reads them.
        setState(WeaponState.READY);
    }

    public PlayerWeaponInstance(int itemInventoryIndex, EntityLivingBase player, ItemStack itemStack) {
        super(itemInventoryIndex, player, itemStack);
        setState(WeaponState.READY);
        // Base values are set before updateAttachments, so handlers that receive this instance
        // start from the settings. Setting them afterwards would replace whatever the handlers
        // changed.
        recoil = getWeaponSettings().getRecoil();
        zoom = getWeaponSettings().getZoom();
        updateAttachments();
    }

    /**
     * Runs the remove handler of each attachment that is no longer installed on the stack and
     * the apply handler of each newly installed one.
     */
    public void updateAttachments() {
        ItemStack itemStack = getItemStack();
        // Does nothing when the stack is gone or now holds another item.
        if (itemStack == null || itemStack.func_77973_b() != getItem()) {
            return;
        }
        for (AttachmentCategory category : AttachmentCategory.values) {
            ItemAttachment<ItemWeapon> installed = Tags.getAttachment(itemStack, category);
            ItemAttachment<ItemWeapon> applied = appliedAttachments[category.ordinal()];
            // Example: when scope A is replaced by B, A's weapon-remove and remove handlers run,
            // then B's weapon-apply and apply handlers, and B is recorded. A category with no
            // change runs nothing.
            if (installed == applied) {
                continue;
            }
            if (applied != null) {
                if (applied.getWeaponRemove() != null) applied.getWeaponRemove().apply(applied, this);
                if (applied.getRemove() != null) applied.getRemove().apply(applied, getWeapon(), getPlayer());
            }
            if (installed != null) {
                if (installed.getWeaponApply() != null) installed.getWeaponApply().apply(installed, this);
                if (installed.getApply() != null) installed.getApply().apply(installed, getWeapon(), getPlayer());
            }
            appliedAttachments[category.ordinal()] = installed;
        }
    }

    public ItemWeapon getWeapon() {
        return (ItemWeapon) getItem();
    }

    public WeaponSettings getWeaponSettings() {
        return getWeapon().getWeapon().getSettings();
    }

    public int getAmmo() {
        return Tags.getAmmo(getItemStack());
    }

    public ItemBullet getCurrentBullet() {
        return Tags.getCurrentBullet(getItemStack());
    }

    /**
     * These getters read the tags directly, so right after a tag change they can differ from
     * appliedAttachments until updateAttachments runs.
     */
    public ItemMagazine getMagazine() {
        return (ItemMagazine) Tags.getAttachment(getItemStack(), AttachmentCategory.MAGAZINE);
    }

    public ItemSilencer getSilencer() {
        return (ItemSilencer) Tags.getAttachment(getItemStack(), AttachmentCategory.SILENCER);
    }

    public ItemGrip getGrip() {
        return (ItemGrip) Tags.getAttachment(getItemStack(), AttachmentCategory.GRIP);
    }

    public ItemScope getScope() {
        return (ItemScope) Tags.getAttachment(getItemStack(), AttachmentCategory.SCOPE);
    }

    public boolean isAimed() {
        return aimed;
    }

    public void setAimed(boolean aimed) {
        this.aimed = aimed;
    }

    public boolean isOpticalAimed() {
        ItemScope scope = getScope();
        return aimed && scope != null && scope.isOpticalZoom();
    }

    public float getRecoil() {
        return recoil;
    }

    public void setRecoil(float recoil) {
        this.recoil = recoil;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public int getFireMode() {
        return fireMode;
    }

    public void setFireMode(int fireMode) {
        this.fireMode = fireMode;
    }

    /**
     * @return the most shots of one press in the current fire mode
     */
    public int getMaxShots() {
        // fireMode is passed straight to get, so it must be a key or index that getMaxShots holds.
        return getWeaponSettings().getMaxShots().get(fireMode);
    }

    @Override
    public void serialize(ByteBuf buf) {
        // init below reads the same four values in this order after super.init, so the two methods
        // must change together.
        super.serialize(buf);
        buf.writeBoolean(aimed);
        buf.writeInt(fireMode);
        buf.writeFloat(recoil);
        buf.writeFloat(zoom);
    }

    @Override
    public void init(ByteBuf buf) {
        super.init(buf);
        aimed = buf.readBoolean();
        fireMode = buf.readInt();
        recoil = buf.readFloat();
        zoom = buf.readFloat();
    }
}
