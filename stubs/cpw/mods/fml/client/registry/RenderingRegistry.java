// Stand-in for FML's RenderingRegistry: keeps the renderer of each entity class.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, Render> RENDERERS = new HashMap<>();

    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        RENDERERS.put(entityClass, renderer);
    }

    // stub-only: the renderer registered for an entity class, or null
    public static Render getEntityRenderer(Class<? extends Entity> entityClass) {
        return RENDERERS.get(entityClass);
    }
}
