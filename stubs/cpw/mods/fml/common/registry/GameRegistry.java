// Stand-in for FML's GameRegistry: keeps the mod's items by registry name and gives each a numeric id.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class GameRegistry {
    // One mod runs here, so names are kept without the mod id.
    private static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    public static Item registerItem(Item item, String name) {
        ITEMS.put(name, item);
        Item.registerId(item);
        return item;
    }

    // modId is not checked: every item here belongs to the one loaded mod
    public static Item findItem(String modId, String name) {
        return ITEMS.get(name);
    }
}
