/*
 * Names a target state for an item instance and tracks whether that state was granted, with a
 * random UUID to identify it. serialize writes the UUID as two longs, then the status ordinal,
 * then the state through TypeRegistry. init reads them back in that order, replacing the UUID made
 * at construction.
 */
package com.prototype.theguns.common.weapons.state;

import com.prototype.theguns.common.weapons.network.TypeRegistry;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * A request, sent to the server, to move an item instance into a state.
 */
public class Permit<S extends ManagedState<S>> implements TypeRegistry.Transferable {

    /**
     * Sent by ordinal, so both ends need the same constant order.
     */
    public enum Status { REQUESTED, GRANTED, DENIED }

    /**
     * Every new Permit, including one built only to be filled by init, draws a fresh UUID first.
     */
    private UUID uuid = UUID.randomUUID();
    private Status status = Status.REQUESTED;
    private S state;

    public Permit() {}

    public Permit(S state) {
        this.state = state;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public S getState() {
        return state;
    }

    @Override
    public void serialize(ByteBuf buf) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        buf.writeInt(status.ordinal());
        TypeRegistry.getInstance().toBytes(state, buf);
    }

    @Override
    public void init(ByteBuf buf) {
        uuid = new UUID(buf.readLong(), buf.readLong());
        status = Status.values()[buf.readInt()];
        state = TypeRegistry.getInstance().fromBytes(buf);
    }
}
