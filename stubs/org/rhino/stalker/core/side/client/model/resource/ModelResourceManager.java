// Stand-in for stalker_core's ModelResourceManager: keeps one resource per model location and
// bakes it on first request.
package org.rhino.stalker.core.side.client.model.resource;

import com.google.common.collect.Maps;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public final class ModelResourceManager<T> {
    private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, IModelResource<T>> resources = Maps.newHashMap();

    private ModelResourceManager(Function<ResourceLocation, T> loader) {
        this.loader = loader;
    }

    public static ModelResourceManager<ModelCompiledList> create(String name, ModelBakerCompiledList baker) {
        return new ModelResourceManager<>(baker::bake);
    }

    public IModelResource<T> register(ResourceLocation location) {
        return resources.computeIfAbsent(location, Resource::new);
    }

    private final class Resource implements IModelResource<T> {
        private final ResourceLocation location;
        private T model;

        private Resource(ResourceLocation location) {
            this.location = location;
        }

        @Override
        public T get(boolean load) {
            if (model == null && load) {
                model = loader.apply(location);
            }
            return model;
        }
    }
}
