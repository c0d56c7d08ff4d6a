// Stand-in for Minecraft 1.7.10's ItemStack: a count of an item with an optional NBT tag.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public final class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private final Item item;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int stackSize) {
        this.item = item;
        this.field_77994_a = stackSize;
    }

    public Item func_77973_b() {
        return item;
    }

    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a);
        if (field_77990_d != null) {
            copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        }
        return copy;
    }

    /**
     * Always the whole texture, whereas Minecraft asks the item for its icon.
     */
    public IIcon func_77954_c() {
        return Item.WHOLE_TEXTURE;
    }

    // ticks the item in an inventory slot
    public void func_77945_a(World world, Entity entity, int slot, boolean isHeld) {
        item.func_77663_a(this, world, entity, slot, isHeld);
    }

    @Override
    public String toString() {
        // Damage is not modelled, so this is always @0.
        return field_77994_a + "x" + item.func_77658_a() + "@0";
    }
}
