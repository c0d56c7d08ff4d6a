// Stand-in for Minecraft 1.7.10's ItemSword: a one-per-stack weapon of a tool material, in the combat tab.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;

public class ItemSword extends Item {
    public ItemSword(Item.ToolMaterial material) {
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78037_j);
    }
}
