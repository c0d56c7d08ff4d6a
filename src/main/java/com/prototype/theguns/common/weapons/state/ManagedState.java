package com.prototype.theguns.common.weapons.state;

/**
 * A state that a {@link StateManager} moves a player's item instance through.
 */
public interface ManagedState<S extends ManagedState<S>> {
}
