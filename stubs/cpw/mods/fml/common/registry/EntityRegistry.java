// Stand-in for FML's EntityRegistry: records the mod's entity classes by name.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class EntityRegistry {
    private static final Map<String, Class<? extends Entity>> ENTITIES = new LinkedHashMap<>();

    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        ENTITIES.put(entityName, entityClass);
    }

    // stub-only: the class registered under a name, or null
    public static Class<? extends Entity> getEntityClass(String entityName) {
        return ENTITIES.get(entityName);
    }
}
