// Stand-in for Minecraft 1.7.10's ItemSword: a one-per-stack, full-3D weapon of a tool material.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;

public class ItemSword extends Item {
    // the sword's attack damage: 4 + the material's damage
    public float field_150934_a;
    protected final Item.ToolMaterial field_150933_b;

    public ItemSword(Item.ToolMaterial material) {
        this.field_150933_b = material;
        this.field_150934_a = 4.0F + material.func_78000_c();
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78037_j);
    }

    // as in 1.7.10: the material's own damage (the sword's attack damage is field_150934_a)
    public float func_150931_i() {
        return field_150933_b.func_78000_c();
    }

    public String func_150932_j() {
        return field_150933_b.toString();
    }
}
