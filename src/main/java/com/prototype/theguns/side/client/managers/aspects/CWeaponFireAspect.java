/*
 * Runs the client trigger once per tick from the proxy. It tracks the held instance by reference
 * and clears per-press state when it changes, plays a pending spent-round eject sound once the
 * pump timeout has passed, and fires when the attack key is down, the weapon is READY, no eject is
 * pending and the fire interval has passed. A shot sends a TryFireMessage, subtracts recoil from
 * the player's field_70125_A, and plays the shoot sound with optional flash, smoke and casing.
 * With no ammo, or once the press has used up its shots, one warning sound plays per press.
 */
package com.prototype.theguns.side.client.managers.aspects;

import com.prototype.theguns.common.entities.EntityShellCasing;
import com.prototype.theguns.common.items.ItemSilencer;
import com.prototype.theguns.common.managers.aspects.WeaponFireAspect;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.network.packets.TryFireMessage;
import com.prototype.theguns.side.client.utils.RenderHelper;
import com.prototype.theguns.utils.settings.SilencerSettings;
import com.prototype.theguns.utils.settings.WeaponSettings;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The player's trigger: shots at the fire rate, up to the fire mode's shots a press, with
 * recoil, effects and sounds; the fire mode; the equip sound.
 */
@SideOnly(Side.CLIENT)
public class CWeaponFireAspect extends WeaponFireAspect {

    /**
     * Compared by reference to detect a weapon switch or the weapon being put away.
     */
    private PlayerWeaponInstance heldWeapon;
    /**
     * Records that the key was down, so a release can play the end-of-shoot sound.
     */
    private boolean triggerDown;
    /**
     * Keeps the no-ammo or max-shots sound to once per press.
     */
    private boolean warned;
    /**
     * Blocks firing after a shot until the pump timeout has passed.
     */
    private boolean spentRoundEjectPending;
    /**
     * Shots fired during the current press, checked against the fire mode's maximum.
     */
    private int shots;
    /**
     * Wall-clock milliseconds of the last shot, used by both the fire interval and the pump
     * timeout.
     */
    private long lastShotTimestamp;

    public CWeaponFireAspect(Proxy proxy) {
        super(proxy);
    }

    public void changeFireMode(PlayerWeaponInstance instance) {
        int modes = instance.getWeaponSettings().getMaxShots().size();
        if (modes > 1) {
            // Example: with 3 modes, mode 2 wraps to (2 + 1) % 3 = 0; a single mode changes
            // nothing and plays no sound.
            instance.setFireMode((instance.getFireMode() + 1) % modes);
            instance.getPlayer().func_85030_a(instance.getWeaponSettings().getChangeFireModeSoundCategory(), 1.0F, 1.0F);
        }
    }

    public void onTick(EntityPlayer player, PlayerWeaponInstance instance, boolean attackDown) {
        if (instance != heldWeapon) {
            heldWeapon = instance;
            // lastShotTimestamp is not reset, so the fire interval and pump timeout still count
            // from the previous weapon's last shot.
            triggerDown = warned = spentRoundEjectPending = false;
            shots = 0;
            if (instance != null) {
                player.func_85030_a(instance.getWeaponSettings().getEquipWeaponInHandSoundCategory(), 1.0F, 1.0F);
            }
        }
        if (instance == null) {
            return;
        }
        WeaponSettings settings = instance.getWeaponSettings();
        long now = System.currentTimeMillis();
        // Example: a 500 ms pump timeout and a shot at time t play the eject sound on the first
        // tick at or after t + 500.
        if (spentRoundEjectPending && now - lastShotTimestamp >= settings.getPumpTimeoutMilliseconds()) {
            spentRoundEjectPending = false;
            player.func_85030_a(settings.getEjectSpentRoundSoundCategory(), 1.0F, 1.0F);
        }
        if (!attackDown) {
            // A release plays the end sound only if this press fired at least once.
            if (triggerDown && shots > 0) {
                player.func_85030_a(settings.getEndOfShootSoundCategory(), 1.0F, 1.0F);
            }
            triggerDown = warned = false;
            shots = 0;
            return;
        }
        triggerDown = true;
        // Example: a fire rate of 2 gives 50 / 2 = 25 ms between shots.
        if (instance.getState() != WeaponState.READY || spentRoundEjectPending || now - lastShotTimestamp < 50 / settings.getFireRate()) {
            return;
        }
        // Checked after the timing gates, so the warning plays only when a shot would otherwise be
        // due.
        if (instance.getAmmo() <= 0 || shots >= instance.getMaxShots()) {
            if (!warned) {
                player.func_85030_a(instance.getAmmo() <= 0 ? settings.getNoAmmoSoundCategory()
                        : settings.getExceededMaxShotsSoundCategory(), 1.0F, 1.0F);
            }
            warned = true;
            return;
        }
        fire(player, instance, settings, now);
    }

    private void fire(EntityPlayer player, PlayerWeaponInstance instance, WeaponSettings settings, long now) {
        lastShotTimestamp = now;
        shots++;
        // The pending flag is set before any effect runs, blocking the next tick until the pump
        // timeout has passed.
        spentRoundEjectPending = settings.isEjectSpentRoundRequired();
        proxy.getChannel().sendToServer(new TryFireMessage());
        // Recoil is applied locally at once, by lowering the player's field_70125_A.
        player.field_70125_A -= instance.getRecoil();

        ItemSilencer silencer = instance.getSilencer();
        SilencerSettings silencerSettings = silencer != null ? silencer.getSilencer().getSettings() : null;
        // The silencer's shoot sound is used only when the silencer has settings and that sound is
        // non-null; otherwise the weapon's own shoot sound plays.
        player.func_85030_a(silencerSettings != null && silencerSettings.getSilencerShootSoundCategory() != null
                ? silencerSettings.getSilencerShootSoundCategory() : settings.getShootSoundCategory(), 1.0F, 1.0F);
        if (settings.isFlashEnable()) {
            RenderHelper.renderFlashEffect(player, settings, silencer != null, silencerSettings, instance.isAimed());
        }
        if (settings.isSmokeEnable()) {
            RenderHelper.renderSmokeEffect(player, settings, silencer != null, silencerSettings);
        }
        if (settings.isShellCasingEjectEnable()) {
            player.field_70170_p.func_72838_d(new EntityShellCasing(player.field_70170_p, player, settings, instance.isAimed()));
        }
    }
}
