// Stand-in for stalker_core's IModelResource: a registered model, loaded on first request.
package org.rhino.stalker.core.side.client.model.resource;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public interface IModelResource<T> {
    /** The model, loading it first when {@code load} is true; null while not loaded. */
    T get(boolean load);
}
