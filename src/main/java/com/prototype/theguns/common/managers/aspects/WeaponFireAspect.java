/*
 * Handles one shot. serverFire checks the held stack and takes one round from its ammo tag. It
 * then spawns settings.getPellets() EntityBullet entities, all carrying the same damage and fire
 * flag, worked out from the weapon settings and the stack's current bullet.
 */
package com.prototype.theguns.common.managers.aspects;

import com.prototype.theguns.common.entities.EntityBullet;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.items.ItemWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.NetworkPermitManager;
import com.prototype.theguns.common.weapons.state.StateManager;
import com.prototype.theguns.utils.Tags;
import com.prototype.theguns.utils.settings.WeaponSettings;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Firing: the server takes one round of the held weapon and spawns its bullets.
 */
public class WeaponFireAspect {

    protected final Proxy proxy;
    protected NetworkPermitManager permitManager;
    protected StateManager<WeaponState, PlayerWeaponInstance> stateManager;

    public WeaponFireAspect(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setPermitManager(NetworkPermitManager permitManager) {
        this.permitManager = permitManager;
    }

    public void setStateManager(StateManager<WeaponState, PlayerWeaponInstance> stateManager) {
        this.stateManager = stateManager;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void serverFire(EntityPlayer player) {
        ItemStack itemStack = player.func_70694_bm();
        // Returns without change when func_70694_bm gives null, an item that is not a weapon, or a
        // stack whose ammo is 0 or less.
        if (itemStack == null || !(itemStack.func_77973_b() instanceof ItemWeapon) || Tags.getAmmo(itemStack) <= 0) {
            return;
        }
        // The round is taken before spawning, so a settings value of 0 pellets still uses up ammo.
        Tags.setAmmo(itemStack, Tags.getAmmo(itemStack) - 1);
        WeaponSettings settings = ((ItemWeapon) itemStack.func_77973_b()).getWeapon().getSettings();
        ItemBullet bullet = Tags.getCurrentBullet(itemStack);
        // Example: base damage 4 and a bullet bonus of 2 give 6 to every pellet. Without a current
        // bullet the bonus is 0 and fire is off.
        float damage = settings.getDamage() + (bullet != null ? bullet.getDamageBonus() : 0);
        boolean fireBullet = bullet != null && bullet.isFireDamage();
        // One round fires every pellet: 8 pellets spawn 8 bullets for a single decrement.
        for (int i = 0; i < settings.getPellets(); i++) {
            player.field_70170_p.func_72838_d(new EntityBullet(player.field_70170_p, player, settings.getEntityBulletSpeed(),
                    settings.getSpawnEntityGravityVelocity(), settings.getInaccuracy(), damage, fireBullet));
        }
    }
}
