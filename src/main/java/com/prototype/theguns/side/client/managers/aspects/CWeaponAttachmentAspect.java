/*
 * Drives attachment mode on the client through the inherited state and permit managers. Each
 * action first tries a local state change and requests a permit only when that change is allowed;
 * the permit callback then settles the state. Entering goes to MODIFYING_REQUESTED, then to
 * MODIFYING or back to READY. Changing an attachment goes to NEXT_ATTACHMENT_REQUESTED, then to
 * NEXT_ATTACHMENT with the attachments refreshed, or back to MODIFYING. Update returns
 * NEXT_ATTACHMENT to MODIFYING.
 */
package com.prototype.theguns.side.client.managers.aspects;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.managers.aspects.WeaponAttachmentAspect;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.state.Permit;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The player's attachment mode: entering and leaving it, and asking for the next attachment.
 */
@SideOnly(Side.CLIENT)
public class CWeaponAttachmentAspect extends WeaponAttachmentAspect {

    public CWeaponAttachmentAspect(Proxy proxy) {
        super(proxy);
    }

    public void toggleClientAttachmentSelectionMode(EntityPlayer player) {
        // Acts on the proxy's main held weapon; with none held nothing happens.
        PlayerWeaponInstance instance = proxy.getMainHeldWeapon();
        if (instance == null) {
            return;
        }
        // Entering is tried first; leaving is tried only if entering is refused.
        if (stateManager.changeState(instance, WeaponState.MODIFYING_REQUESTED)) {
            permitManager.request(new EnterAttachmentModePermit(WeaponState.MODIFYING), instance, (permit, weapon) ->
                    stateManager.changeState(weapon, permit.getStatus() == Permit.Status.GRANTED ? WeaponState.MODIFYING : WeaponState.READY));
        } else if ((instance.getState() == WeaponState.MODIFYING || instance.getState() == WeaponState.NEXT_ATTACHMENT)
                && stateManager.changeState(instance, WeaponState.READY)) {
            // The weapon is already READY locally; with a null callback, the permit's outcome is
            // not handled here.
            permitManager.request(new ExitAttachmentModePermit(WeaponState.READY), instance, null);
        }
    }

    public void changeAttachment(AttachmentCategory category, PlayerWeaponInstance instance) {
        if (stateManager.changeState(instance, WeaponState.NEXT_ATTACHMENT_REQUESTED)) {
            permitManager.request(new ChangeAttachmentPermit(category), instance, (permit, weapon) -> {
                // Both a granted permit and an allowed move to NEXT_ATTACHMENT are needed before
                // the attachments refresh; otherwise the weapon falls back to MODIFYING.
                if (permit.getStatus() == Permit.Status.GRANTED && stateManager.changeState(weapon, WeaponState.NEXT_ATTACHMENT)) {
                    weapon.updateAttachments();
                } else {
                    stateManager.changeState(weapon, WeaponState.MODIFYING);
                }
            });
        }
    }

    public void update(PlayerWeaponInstance instance) {
        // NEXT_ATTACHMENT lasts until the next call, which the proxy makes each client tick while
        // a weapon is held.
        if (instance.getState() == WeaponState.NEXT_ATTACHMENT) {
            stateManager.changeState(instance, WeaponState.MODIFYING);
        }
    }
}
