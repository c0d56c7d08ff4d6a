// Stand-in for stalker_core's ModelBakerCompiledList: bakes a model file into a ModelCompiledList
// through its ModelTessellator. No model files ship, so each bake yields an empty list.
package org.rhino.stalker.core.side.client.model.resource;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public final class ModelBakerCompiledList {
    public ModelBakerCompiledList(ModelTessellator tessellator) {
    }

    ModelCompiledList bake(ResourceLocation location) {
        return new ModelCompiledList();
    }
}
