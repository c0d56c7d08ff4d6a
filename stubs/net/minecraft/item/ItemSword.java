// Stand-in for Minecraft 1.7.10's ItemSword: a one-per-stack, full-3D weapon of a tool material.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;

public class ItemSword extends Item {
    // the sword's attack damage: 4 + the material's damage
    public float field_150934_a;

    public ItemSword(Item.ToolMaterial material) {
        this.field_150934_a = 4.0F + material.func_78000_c();
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78037_j);
    }
}
