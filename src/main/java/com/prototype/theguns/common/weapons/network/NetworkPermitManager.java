/*
 * Carries permits from client to server and back. request stores the client's callback under the
 * permit's UUID and sends a PermitMessage. On the server, onMessage finds the server's own
 * instance for the slot named in the message and runs the evaluator registered for the permit's
 * class. If there is none, it syncs and grants. It always replies. Back on the client, onMessage
 * removes the callback and runs it. Both the server evaluation and the client callback are
 * scheduled through proxy.runSyncTick.
 */
package com.prototype.theguns.common.weapons.network;

import com.google.common.collect.Maps;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.common.weapons.PlayerItemInstance;
import com.prototype.theguns.common.weapons.state.ManagedState;
import com.prototype.theguns.common.weapons.state.Permit;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Sends permits from the client to the server, has the server evaluate them against its own
 * instance of the slot, and hands the answer to the callback the client kept.
 */
public final class NetworkPermitManager implements IMessageHandler<PermitMessage, IMessage> {

    private final Proxy proxy;
    /**
     * The map is concurrent because request fills it and onMessage empties it. Removing the entry
     * makes each callback run at most once, and an answer with an unknown UUID is ignored.
     */
    private final Map<UUID, Consumer<Permit<?>>> callbacks = Maps.newConcurrentMap();
    /**
     * Looked up by the permit's exact class, so a subclass of a registered permit class finds no
     * evaluator.
     */
    private final Map<Class<?>, BiConsumer<Permit<?>, PlayerItemInstance<?>>> evaluators = Maps.newHashMap();

    public NetworkPermitManager(Proxy proxy) {
        this.proxy = proxy;
    }

    @SuppressWarnings("unchecked")
    public <S extends ManagedState<S>, P extends Permit<S>, E extends PlayerItemInstance<S>> void request(
            P permit, E instance, BiConsumer<P, E> callback) {
        if (callback != null) {
            // A null callback stores nothing, so the server's answer to that permit is dropped.
            callbacks.put(permit.getUuid(), answer -> callback.accept((P) answer, instance));
        }
        proxy.getChannel().sendToServer(new PermitMessage(permit, instance));
    }

    /**
     * Registers the server's evaluator of a permit class; it sets the permit's status.
     */
    @SuppressWarnings("unchecked")
    public <S extends ManagedState<S>, P extends Permit<S>, E extends PlayerItemInstance<S>> void registerEvaluator(
            Class<P> permitClass, Class<E> instanceClass, BiConsumer<P, E> evaluator) {
        // The wrapper denies the permit when the server's instance is not of the registered
        // instance class, instead of casting it.
        evaluators.put(permitClass, (permit, instance) -> {
            if (instanceClass.isInstance(instance)) {
                evaluator.accept((P) permit, (E) instance);
            } else {
                permit.setStatus(Permit.Status.DENIED);
            }
        });
    }

    @Override
    public IMessage onMessage(PermitMessage message, MessageContext context) {
        Permit<?> permit = message.getPermit();
        if (context.side == Side.SERVER) {
            EntityPlayer player = proxy.getPlayer(context);
            proxy.runSyncTick(() -> {
                PlayerItemInstance<?> clientInstance = message.getContext();
                // Only the client's slot index and item are trusted. A missing instance or an
                // out-of-range slot leaves instance null, and that denies the permit.
                int slot = clientInstance != null ? clientInstance.getItemInventoryIndex() : -1;
                PlayerItemInstance<?> instance = slot < 0 || slot >= player.field_71071_by.func_70302_i_() ? null
                        : proxy.getPlayerItemInstanceRegistry().getItemInstance(player, player.field_71071_by.func_70301_a(slot));
                BiConsumer<Permit<?>, PlayerItemInstance<?>> evaluator = evaluators.get(permit.getClass());
                // Also denies when the server's slot now holds a different item than the client's.
                // Because of the short-circuit, clientInstance is never null when getItem is
                // called.
                if (instance == null || instance.getItem() != clientInstance.getItem()) {
                    permit.setStatus(Permit.Status.DENIED);
                } else if (evaluator != null) {
                    evaluator.accept(permit, instance);
                } else {
                    // A permit class with no evaluator is applied to the server's instance and
                    // always granted.
                    syncOnServer(permit, instance);
                    permit.setStatus(Permit.Status.GRANTED);
                }
                // The answer is sent even when denied, carrying the server's instance, which may
                // be null.
                proxy.getChannel().sendTo(new PermitMessage(permit, instance), (EntityPlayerMP) player);
            });
        } else {
            Consumer<Permit<?>> callback = callbacks.remove(permit.getUuid());
            if (callback != null) {
                proxy.runSyncTick(() -> callback.accept(permit));
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <S extends ManagedState<S>> void syncOnServer(Permit<S> permit, PlayerItemInstance<?> instance) {
        proxy.syncOnServer(permit, (PlayerItemInstance<S>) instance);
    }
}
