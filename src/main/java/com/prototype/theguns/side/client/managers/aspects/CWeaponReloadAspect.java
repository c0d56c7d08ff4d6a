/*
 * Moves a weapon through reload on the client. A reload moves it to LOAD_REQUESTED and asks for a
 * load permit. A granted permit leads to LOAD_ITERATION or LOAD, depending on isIterated, and
 * plays the reload sound. A refused one leads to READY, or to ALL_LOAD_ITERATIONS_COMPLETED if it
 * came from an iteration. Update, called each client tick, advances the timed states and loops
 * iterated reloads until the ammo reaches capacity.
 */
package com.prototype.theguns.side.client.managers.aspects;

import com.prototype.theguns.common.managers.aspects.WeaponReloadAspect;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.state.Permit;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * The player's reload: requests the load from the server, then moves the weapon through the
 * timed reload states.
 */
@SideOnly(Side.CLIENT)
public class CWeaponReloadAspect extends WeaponReloadAspect {

    public CWeaponReloadAspect(Proxy proxy) {
        super(proxy);
    }

    public void reload(PlayerWeaponInstance instance) {
        // The permit is requested only if the state manager allows moving to LOAD_REQUESTED from
        // the current state.
        if (stateManager.changeState(instance, WeaponState.LOAD_REQUESTED)) {
            requestLoad(instance, false);
        }
    }

    private void requestLoad(PlayerWeaponInstance instance, boolean iterating) {
        permitManager.request(new LoadPermit(WeaponState.LOAD), instance, (permit, weapon) -> {
            if (permit.getStatus() == Permit.Status.GRANTED) {
                stateManager.changeState(weapon, isIterated(weapon) ? WeaponState.LOAD_ITERATION : WeaponState.LOAD);
                weapon.getPlayer().func_85030_a(weapon.getWeaponSettings().getReloadSoundCategory(), 1.0F, 1.0F);
            } else {
                stateManager.changeState(weapon, iterating ? WeaponState.ALL_LOAD_ITERATIONS_COMPLETED : WeaponState.READY);
            }
        });
    }

    public void update(PlayerWeaponInstance instance) {
        // Example: with a 1000 ms timeout and a state change at time t, elapsed becomes true from
        // t + 1000.
        boolean elapsed = System.currentTimeMillis() - instance.getStateUpdateTimestamp()
                >= instance.getWeaponSettings().getReloadingTimeout();
        switch (instance.getState()) {
            case LOAD:
                if (elapsed) stateManager.changeState(instance, WeaponState.READY);
                break;
            case LOAD_ITERATION:
                if (elapsed) stateManager.changeState(instance, WeaponState.LOAD_ITERATION_COMPLETED);
                break;
            case LOAD_ITERATION_COMPLETED:
                // No wait here: with ammo 3 of capacity 5 another load is requested; at 5 of 5 the
                // iterations complete.
                if (instance.getAmmo() < instance.getWeapon().getAmmoCapacity()
                        && stateManager.changeState(instance, WeaponState.LOAD_REQUESTED)) {
                    requestLoad(instance, true);
                } else {
                    stateManager.changeState(instance, WeaponState.ALL_LOAD_ITERATIONS_COMPLETED);
                }
                break;
            // The extra step lets READY follow completion on the next tick.
            case ALL_LOAD_ITERATIONS_COMPLETED:
                stateManager.changeState(instance, WeaponState.READY);
                break;
            default:
        }
    }
}
