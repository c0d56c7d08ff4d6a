package com.prototype.theguns.common.weapons;

import com.google.common.collect.Maps;
import com.prototype.theguns.common.items.ItemWeapon;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Keeps the item instance of each player's inventory slot.
 */
public final class PlayerItemInstanceRegistry {

    private final Map<EntityLivingBase, Map<Integer, PlayerItemInstance<?>>> registry = new WeakHashMap<>();
    private final SyncManager<?> syncManager;

    public PlayerItemInstanceRegistry(SyncManager<?> syncManager) {
        this.syncManager = syncManager;
    }

    /**
     * Finds the instance of the slot that holds the stack, or makes one when the slot has none
     * or its item changed.
     *
     * @return the instance, or null when the stack is in none of the player's slots or its item
     * has no instances
     */
    public PlayerItemInstance<?> getItemInstance(EntityLivingBase player, ItemStack itemStack) {
        int slot = findSlot(player, itemStack);
        if (slot < 0) {
            return null;
        }
        Map<Integer, PlayerItemInstance<?>> slots = registry.computeIfAbsent(player, p -> Maps.newHashMap());
        PlayerItemInstance<?> instance = slots.get(slot);
        if (instance == null || instance.getItem() != itemStack.func_77973_b()) {
            instance = itemStack.func_77973_b() instanceof ItemWeapon
                    ? new PlayerWeaponInstance(slot, player, itemStack) : null;
            slots.put(slot, instance);
            if (instance != null && player.field_70170_p.field_72995_K) {
                syncManager.watch(instance);
            }
        }
        return instance;
    }

    private static int findSlot(EntityLivingBase player, ItemStack itemStack) {
        if (player == null || itemStack == null) {
            return -1;
        }
        if (!(player instanceof EntityPlayer)) {
            return player.func_70694_bm() == itemStack ? 0 : -1;
        }
        ItemStack[] inventory = ((EntityPlayer) player).field_71071_by.field_70462_a;
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] == itemStack) {
                return slot;
            }
        }
        return -1;
    }
}
