/*
 * Names the states of a weapon instance; TypeRegistry sends each one by ordinal, so both ends need
 * the same constant order.
 */
package com.prototype.theguns.common.weapons;

import com.prototype.theguns.common.weapons.state.ManagedState;

public enum WeaponState implements ManagedState<WeaponState> {
    READY,
    LOAD_REQUESTED,
    LOAD,
    LOAD_ITERATION,
    LOAD_ITERATION_COMPLETED,
    ALL_LOAD_ITERATIONS_COMPLETED,
    MODIFYING_REQUESTED,
    MODIFYING,
    NEXT_ATTACHMENT_REQUESTED,
    NEXT_ATTACHMENT
}
