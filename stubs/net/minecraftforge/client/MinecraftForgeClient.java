// Stand-in for Forge's MinecraftForgeClient: keeps the custom renderer of each item.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> RENDERERS = new HashMap<>();

    public static void registerItemRenderer(Item item, IItemRenderer renderer) {
        RENDERERS.put(item, renderer);
    }

    // the item's renderer when it handles that render type, else null
    public static IItemRenderer getItemRenderer(ItemStack item, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = item != null ? RENDERERS.get(item.func_77973_b()) : null;
        return renderer != null && renderer.handleRenderType(item, type) ? renderer : null;
    }
}
