/*
 * A single shared registry that maps classes to ids by registration order and writes each object
 * as its id followed by its data. Both ends must register the same classes in the same order,
 * because an id read from the buffer is looked up by position.
 */
package com.prototype.theguns.common.weapons.network;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Map;

/**
 * Gives each registered type an id, so that its objects can be written to and read from a
 * {@link ByteBuf}: enums by ordinal, other types through {@link Transferable}.
 */
public final class TypeRegistry {

    private static final TypeRegistry INSTANCE = new TypeRegistry();
    private static final int NULL_ID = -1;

    public interface Transferable {
        void serialize(ByteBuf buf);

        void init(ByteBuf buf);
    }

    private final List<Class<?>> types = Lists.newArrayList();
    private final Map<Class<?>, Integer> ids = Maps.newHashMap();

    public static TypeRegistry getInstance() {
        return INSTANCE;
    }

    private TypeRegistry() {}

    public void register(Class<?> type) {
        // A class registered twice keeps its first id. Example: registering Permit and then
        // WeaponState gives them ids 0 and 1.
        if (!ids.containsKey(type)) {
            ids.put(type, types.size());
            types.add(type);
        }
    }

    public void toBytes(Object object, ByteBuf buf) {
        if (object == null) {
            buf.writeInt(NULL_ID);
            return;
        }
        // Looks up the exact runtime class, so a subclass of a registered class is refused.
        Integer id = ids.get(object.getClass());
        if (id == null) {
            throw new IllegalArgumentException("Type is not registered: " + object.getClass());
        }
        buf.writeInt(id);
        if (object instanceof Enum) {
            // Example: with WeaponState at id 1, WeaponState.LOAD is written as 1 followed by 2.
            buf.writeInt(((Enum<?>) object).ordinal());
        } else {
            ((Transferable) object).serialize(buf);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T fromBytes(ByteBuf buf) {
        int id = buf.readInt();
        if (id == NULL_ID) {
            return null;
        }
        // Ids other than -1 that fall outside the list throw rather than index past it.
        if (id < 0 || id >= types.size()) {
            throw new IllegalArgumentException("Unknown type id " + id);
        }
        Class<?> type = types.get(id);
        if (type.isEnum()) {
            return (T) type.getEnumConstants()[buf.readInt()];
        }
        try {
            // Needs an accessible no-argument constructor; init then fills the new object.
            Transferable object = (Transferable) type.newInstance();
            object.init(buf);
            return (T) object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }
}
