// Stand-in for Forge's EnumHelper: makes new tool materials (a plain class here, not an enum).
package net.minecraftforge.common.util;

import net.minecraft.item.Item;

public class EnumHelper {
    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency,
                                                    float damage, int enchantability) {
        // This stub just calls a constructor, unlike Forge, which adds a new enum constant by
        // reflection.
        return new Item.ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
