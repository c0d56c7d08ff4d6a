package com.prototype.theguns.common.weapons.state;

import com.google.common.collect.Lists;
import com.prototype.theguns.common.weapons.PlayerItemInstance;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Moves item instances between states, only along the transitions that were allowed.
 */
public final class StateManager<S extends ManagedState<S>, E extends PlayerItemInstance<S>> {

    private final BiPredicate<S, S> stateComparator;
    private final List<Map.Entry<S, S>> transitions = Lists.newArrayList();

    public StateManager(BiPredicate<S, S> stateComparator) {
        this.stateComparator = stateComparator;
    }

    /**
     * Allows moving to the state {@code to} from each of the states {@code from}.
     */
    @SafeVarargs
    public final void allow(S to, S... from) {
        for (S state : from) {
            transitions.add(new AbstractMap.SimpleImmutableEntry<>(state, to));
        }
    }

    public boolean changeState(E instance, S to) {
        for (Map.Entry<S, S> transition : transitions) {
            if (stateComparator.test(transition.getKey(), instance.getState())
                    && stateComparator.test(transition.getValue(), to)) {
                instance.setState(to);
                return true;
            }
        }
        return false;
    }
}
