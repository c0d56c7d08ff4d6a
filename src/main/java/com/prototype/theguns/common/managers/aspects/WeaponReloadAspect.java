/*
 * Reloading is driven by permits. setPermitManager registers an evaluator that runs load for each
 * LoadPermit and marks the permit GRANTED or DENIED by the result, so the inventory and weapon
 * tags have already changed when a permit is granted. load picks one of two paths, depending on
 * whether the weapon lists any compatible magazine: swap in the fullest magazine from the
 * inventory, or move loose bullets of one kind into the weapon's ammo count. setStateManager
 * registers the reload states on the shared state manager.
 */
package com.prototype.theguns.common.managers.aspects;

import com.prototype.theguns.common.attachments.AttachmentCategory;
import com.prototype.theguns.common.attachments.CompatibleAttachment;
import com.prototype.theguns.common.items.ItemBullet;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerWeaponInstance;
import com.prototype.theguns.common.weapons.WeaponState;
import com.prototype.theguns.common.weapons.network.NetworkPermitManager;
import com.prototype.theguns.common.weapons.state.Permit;
import com.prototype.theguns.common.weapons.state.StateManager;
import com.prototype.theguns.utils.Tags;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Reloading: the server loads the fullest compatible magazine, or loose compatible bullets for
 * a weapon without magazines, when it grants a {@link LoadPermit}.
 */
public class WeaponReloadAspect {

    /**
     * TypeRegistry.fromBytes builds objects through a no-argument constructor, which this class
     * supplies alongside the state constructor.
     */
    public static final class LoadPermit extends Permit<WeaponState> {
        public LoadPermit() {}

        public LoadPermit(WeaponState state) {
            super(state);
        }
    }

    protected final Proxy proxy;
    protected NetworkPermitManager permitManager;
    protected StateManager<WeaponState, PlayerWeaponInstance> stateManager;

    public WeaponReloadAspect(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setPermitManager(NetworkPermitManager permitManager) {
        this.permitManager = permitManager;
        permitManager.registerEvaluator(LoadPermit.class, PlayerWeaponInstance.class, (permit, instance) ->
                permit.setStatus(load(instance) ? Permit.Status.GRANTED : Permit.Status.DENIED));
    }

    public void setStateManager(StateManager<WeaponState, PlayerWeaponInstance> stateManager) {
        this.stateManager = stateManager;
        // Each allow call gives a reload state followed by the states listed with it. READY is
        // listed after LOAD_REQUESTED and also leads the last call, which closes the loop from
        // READY back to READY.
        stateManager.allow(WeaponState.LOAD_REQUESTED, WeaponState.READY, WeaponState.LOAD_ITERATION_COMPLETED);
        stateManager.allow(WeaponState.LOAD, WeaponState.LOAD_REQUESTED);
        stateManager.allow(WeaponState.LOAD_ITERATION, WeaponState.LOAD_REQUESTED);
        stateManager.allow(WeaponState.LOAD_ITERATION_COMPLETED, WeaponState.LOAD_ITERATION);
        stateManager.allow(WeaponState.ALL_LOAD_ITERATIONS_COMPLETED, WeaponState.LOAD_ITERATION_COMPLETED, WeaponState.LOAD_REQUESTED);
        stateManager.allow(WeaponState.READY, WeaponState.LOAD, WeaponState.ALL_LOAD_ITERATIONS_COMPLETED, WeaponState.LOAD_REQUESTED);
    }

    /**
     * @return true when the weapon has no magazines and loads loose bullets
     */
    protected static boolean isIterated(PlayerWeaponInstance instance) {
        // A weapon with no compatible magazine counts as loading loose bullets, whatever its
        // bullet list holds.
        return getCompatibleItems(instance, AttachmentCategory.MAGAZINE).isEmpty();
    }

    static List<Item> getCompatibleItems(PlayerWeaponInstance instance, AttachmentCategory category) {
        return instance.getWeapon().getCompatibleAttachments(category).stream()
                .map(CompatibleAttachment::getAttachment).collect(Collectors.toList());
    }

    private boolean load(PlayerWeaponInstance instance) {
        return isIterated(instance) ? loadBullets(instance) : loadMagazine(instance);
    }

    private boolean loadMagazine(PlayerWeaponInstance instance) {
        InventoryPlayer inventory = ((EntityPlayer) instance.getPlayer()).field_71071_by;
        List<Item> magazines = getCompatibleItems(instance, AttachmentCategory.MAGAZINE);
        int fullest = -1;
        // Keeps the slot with the most ammo, and the strict > keeps the earlier slot on a tie.
        // Example: slots 3, 7 and 9 holding 10, 30 and 30 rounds pick slot 7. Empty magazines are
        // never chosen.
        for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack != null && magazines.contains(stack.func_77973_b()) && Tags.getAmmo(stack) > 0
                    && (fullest < 0 || Tags.getAmmo(stack) > Tags.getAmmo(inventory.func_70301_a(fullest)))) {
                fullest = slot;
            }
        }
        if (fullest < 0) {
            return false;
        }
        // The chosen slot goes to WeaponAttachmentAspect.exchange together with the weapon's stack
        // and the magazine category.
        WeaponAttachmentAspect.exchange((EntityPlayer) instance.getPlayer(), instance.getItemStack(), AttachmentCategory.MAGAZINE, fullest);
        return true;
    }

    // Takes up to maxBulletsPerReload bullets of one compatible kind (the loaded kind while the weapon holds any)
    private boolean loadBullets(PlayerWeaponInstance instance) {
        InventoryPlayer inventory = ((EntityPlayer) instance.getPlayer()).field_71071_by;
        ItemStack weaponStack = instance.getItemStack();
        int ammo = Tags.getAmmo(weaponStack);
        // Example: 2 per reload, capacity 6 and 5 loaded give toLoad 1. A full weapon gives 0, so
        // the loop never runs and the method returns false.
        int toLoad = Math.min(instance.getWeaponSettings().getMaxBulletsPerReload(),
                instance.getWeapon().getAmmoCapacity() - ammo);
        List<Item> bullets = getCompatibleItems(instance, AttachmentCategory.BULLET);
        // While rounds remain, only the loaded kind is accepted. An empty weapon takes the first
        // compatible stack found, and that kind then binds all later slots.
        ItemBullet bullet = ammo > 0 ? Tags.getCurrentBullet(weaponStack) : null;
        int loaded = 0;
        for (int slot = 0; slot < inventory.func_70302_i_() && loaded < toLoad; slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack == null || !bullets.contains(stack.func_77973_b()) || (bullet != null && stack.func_77973_b() != bullet)) {
                continue;
            }
            bullet = (ItemBullet) stack.func_77973_b();
            // Example: toLoad 5 with stacks of 3 and 4 of one kind takes 3 and then 2, stopping at
            // loaded 5.
            int taken = Math.min(stack.field_77994_a, toLoad - loaded);
            inventory.func_70298_a(slot, taken);
            loaded += taken;
        }
        if (loaded == 0) {
            return false;
        }
        // The tags change only when at least one bullet was taken.
        Tags.setCurrentBullet(weaponStack, bullet);
        Tags.setAmmo(weaponStack, ammo + loaded);
        return true;
    }
}
