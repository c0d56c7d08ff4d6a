// Stand-in for stalker_core's ModelCompiledList: a baked model drawn as one list. No model
// files ship and this stand-in loads none, so every list is empty and draws nothing.
package org.rhino.stalker.core.side.client.model.resource;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class ModelCompiledList {
    ModelCompiledList() {
    }

    public void draw() {
        // an empty list: no geometry to submit
    }
}
