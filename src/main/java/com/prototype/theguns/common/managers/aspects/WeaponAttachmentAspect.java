/*
 * Carries out the server's part of the attachment mode through three permit types. setStateManager
 * declares which weapon state moves are allowed. setPermitManager registers one evaluator per
 * permit; the enter and exit evaluators grant exactly when the state manager accepts the move. The
 * evaluators read the stateManager field when a permit arrives, so both setters must have run
 * before the first permit. change moves through the compatible attachments found in the inventory
 * and swaps them in with exchange.
 */
package com.prototype.theguns.common.managers.aspects;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.items.ItemAttachment;
import com.prototype.theguns.common.items.ItemMagazine;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.NetworkPermitManager;
import com.prototype.theguns.common.weapons.state.Permit;
import com.prototype.theguns.common.weapons.state.StateManager;
import com.prototype.theguns.utils.Tags;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The attachment mode: the server lets a weapon enter and leave it, and changes an attachment
 * of one category to the next compatible one found in the player's inventory.
 */
public class WeaponAttachmentAspect {

    /**
     * Carries only a weapon state. Its evaluator reads nothing from it beyond its class.
     */
    public static final class EnterAttachmentModePermit extends Permit<WeaponState> {
        public EnterAttachmentModePermit() {}

        public EnterAttachmentModePermit(WeaponState state) {
            super(state);
        }
    }

    public static final class ExitAttachmentModePermit extends Permit<WeaponState> {
        public ExitAttachmentModePermit() {}

        public ExitAttachmentModePermit(WeaponState state) {
            super(state);
        }
    }

    /**
     * Names the category to cycle. Its state is always NEXT_ATTACHMENT.
     */
    public static final class ChangeAttachmentPermit extends Permit<WeaponState> {
        private AttachmentCategory category;

        public ChangeAttachmentPermit() {}

        public ChangeAttachmentPermit(AttachmentCategory category) {
            super(WeaponState.NEXT_ATTACHMENT);
            this.category = category;
        }

        public AttachmentCategory getCategory() {
            return category;
        }

        /**
         * The category goes out as its ordinal after the base permit's data, so init must read the
         * two in the same order.
         */
        @Override
        public void serialize(ByteBuf buf) {
            super.serialize(buf);
            buf.writeInt(category.ordinal());
        }

        @Override
        public void init(ByteBuf buf) {
            super.init(buf);
            category = AttachmentCategory.valueOf(buf.readInt());
        }
    }

    /**
     * These fields stay null until the setters run, and the evaluators dereference stateManager.
     */
    protected final Proxy proxy;
    protected NetworkPermitManager permitManager;
    protected StateManager<WeaponState, PlayerWeaponInstance> stateManager;

    public WeaponAttachmentAspect(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setPermitManager(NetworkPermitManager permitManager) {
        this.permitManager = permitManager;
        // changeState also sets the state when it succeeds. A granted enter permit has therefore
        // already moved the server's instance to MODIFYING.
        permitManager.registerEvaluator(EnterAttachmentModePermit.class, PlayerWeaponInstance.class, (permit, instance) ->
                permit.setStatus(stateManager.changeState(instance, WeaponState.MODIFYING) ? Permit.Status.GRANTED : Permit.Status.DENIED));
        permitManager.registerEvaluator(ExitAttachmentModePermit.class, PlayerWeaponInstance.class, (permit, instance) ->
                permit.setStatus(stateManager.changeState(instance, WeaponState.READY) ? Permit.Status.GRANTED : Permit.Status.DENIED));
        permitManager.registerEvaluator(ChangeAttachmentPermit.class, PlayerWeaponInstance.class, this::change);
    }

    public void setStateManager(StateManager<WeaponState, PlayerWeaponInstance> stateManager) {
        this.stateManager = stateManager;
        // Each allow call is (to, from...). For example, READY can go to MODIFYING directly, and
        // from NEXT_ATTACHMENT the only ways out are back to MODIFYING or to READY.
        stateManager.allow(WeaponState.MODIFYING_REQUESTED, WeaponState.READY);
        stateManager.allow(WeaponState.MODIFYING, WeaponState.READY, WeaponState.MODIFYING_REQUESTED,
                WeaponState.NEXT_ATTACHMENT_REQUESTED, WeaponState.NEXT_ATTACHMENT);
        stateManager.allow(WeaponState.NEXT_ATTACHMENT_REQUESTED, WeaponState.MODIFYING);
        stateManager.allow(WeaponState.NEXT_ATTACHMENT, WeaponState.NEXT_ATTACHMENT_REQUESTED);
        stateManager.allow(WeaponState.READY, WeaponState.MODIFYING_REQUESTED, WeaponState.MODIFYING, WeaponState.NEXT_ATTACHMENT);
    }

    // Fits the next compatible attachment of the category found in the inventory, after the fitted one; none left removes it
    private void change(ChangeAttachmentPermit permit, PlayerWeaponInstance instance) {
        // the server's instance may still hold the NEXT_ATTACHMENT of the change before, synced from the client
        if (instance.getState() != WeaponState.MODIFYING && instance.getState() != WeaponState.NEXT_ATTACHMENT) {
            // change never moves the state itself; it only checks it.
            permit.setStatus(Permit.Status.DENIED);
            return;
        }
        EntityPlayer player = (EntityPlayer) instance.getPlayer();
        ItemStack weaponStack = instance.getItemStack();
        List<Item> compatible = WeaponReloadAspect.getCompatibleItems(instance, permit.getCategory());
        ItemAttachment<ItemWeapon> fitted = Tags.getAttachment(weaponStack, permit.getCategory());
        // indexOf gives -1 when nothing is fitted or the fitted item is not compatible, so the
        // search then starts at 0. Example: compatible [A, B, C] with B fitted gives start 2, so
        // it tries C, then A, and skips B. An empty list runs no iteration, so the modulo is never
        // evaluated.
        int start = compatible.indexOf(fitted) + 1;
        int slot = -1;
        for (int i = 0; i < compatible.size() && slot < 0; i++) {
            Item next = compatible.get((start + i) % compatible.size());
            if (next != fitted) {
                slot = findSlot(player.field_71071_by, next);
            }
        }
        // When no other compatible item is in the inventory, slot stays -1 and exchange only
        // removes the fitted attachment. The permit is granted either way.
        exchange(player, weaponStack, permit.getCategory(), slot);
        instance.updateAttachments();
        permit.setStatus(Permit.Status.GRANTED);
    }

    private static int findSlot(InventoryPlayer inventory, Item item) {
        // Returns the lowest slot holding the item, so stacks earlier in the inventory are used
        // first.
        for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack != null && stack.func_77973_b() == item) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Gives the fitted attachment of the category back to the inventory (a magazine with the
     * weapon's ammo; dropped when the inventory has no room) and fits the one taken from the
     * slot (a magazine brings its ammo); slot -1 fits nothing.
     */
    @SuppressWarnings("unchecked")
    static void exchange(EntityPlayer player, ItemStack weaponStack, AttachmentCategory category, int slot) {
        // One item is taken out of the slot before the old attachment is given back, so the
        // returned item can land in the slot just emptied.
        ItemAttachment<ItemWeapon> fitted = Tags.getAttachment(weaponStack, category);
        ItemStack taken = slot >= 0 ? player.field_71071_by.func_70298_a(slot, 1) : null;
        if (fitted != null) {
            ItemStack removed = category == AttachmentCategory.MAGAZINE
                    ? ((ItemMagazine) fitted).createItemStack(Tags.getAmmo(weaponStack), Tags.getCurrentBullet(weaponStack))
                    : new ItemStack(fitted);
            if (!player.field_71071_by.func_70441_a(removed)) {
                player.func_71019_a(removed, false);
            }
        }
        // The cast assumes the slot holds an attachment item, which change guarantees by picking
        // only from the compatible list. With no magazine fitted, the ammo becomes 0 and the
        // current bullet is left as it was.
        Tags.setAttachment(weaponStack, category, taken != null ? (ItemAttachment<ItemWeapon>) taken.func_77973_b() : null);
        if (category == AttachmentCategory.MAGAZINE) {
            Tags.setAmmo(weaponStack, taken != null ? Tags.getAmmo(taken) : 0);
            if (taken != null) {
                Tags.setCurrentBullet(weaponStack, Tags.getCurrentBullet(taken));
            }
        }
    }
}
