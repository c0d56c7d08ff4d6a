/*
 * Tracks instances by update id. watch stores the id seen at that moment. Each run compares the
 * stored id with the current one; on a change it stores the new id and requests a Permit carrying
 * the instance's current state through the permit manager. Keys are weak, so an instance that
 * nothing else refers to drops out.
 */
package com.prototype.theguns.common.weapons;

import com.prototype.theguns.common.weapons.network.NetworkPermitManager;
import com.prototype.theguns.common.weapons.state.ManagedState;
import com.prototype.theguns.common.weapons.state.Permit;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sends the state of each watched client instance to the server when it changes.
 */
public final class SyncManager<S extends ManagedState<S>> {

    private final NetworkPermitManager permitManager;
    private final Map<PlayerItemInstance<?>, Long> watched = new WeakHashMap<>();

    public SyncManager(NetworkPermitManager permitManager) {
        this.permitManager = permitManager;
    }

    public void watch(PlayerItemInstance<?> instance) {
        watched.put(instance, instance.getUpdateId());
    }

    public void run() {
        for (Map.Entry<PlayerItemInstance<?>, Long> entry : watched.entrySet()) {
            // Example: an instance watched at 4 and now at 5 has 5 stored and sends one permit;
            // later runs send nothing until the id moves again.
            if (entry.getKey().getUpdateId() != entry.getValue()) {
                entry.setValue(entry.getKey().getUpdateId());
                sync(entry.getKey());
            }
        }
    }

    private <T extends ManagedState<T>> void sync(PlayerItemInstance<T> instance) {
        permitManager.request(new Permit<>(instance.getState()), instance, null);
    }
}
