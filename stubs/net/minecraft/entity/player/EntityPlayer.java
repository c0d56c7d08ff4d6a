// Stand-in for Minecraft 1.7.10's EntityPlayer: a named living entity with an inventory; feet at posY, eyes 1.62 above.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    private final String name;

    // stub constructor (MC takes a GameProfile)
    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    // drops the stack into the world at the player's eyes (no throw here)
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    // prints "[chat] <name>: <text>"
    public void func_145747_a(IChatComponent message) {
        System.out.println("[chat] " + name + ": " + message.func_150260_c());
    }

    @Override
    public String func_70005_c_() {
        return name;
    }
}
