// Stand-in for Minecraft 1.7.10's InventoryPlayer: a player's 36 slots (0-8 the hotbar) and the selected one.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
    }

    // the stack in the selected hotbar slot
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    public int func_70302_i_() {
        return field_70462_a.length;
    }

    public ItemStack func_70301_a(int slot) {
        return field_70462_a[slot];
    }

    // takes up to count from a slot; the slot empties when all is taken
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = field_70462_a[slot];
        if (stack == null) {
            return null;
        }
        if (stack.field_77994_a <= count) {
            field_70462_a[slot] = null;
            return stack;
        }
        ItemStack taken = stack.func_77946_l();
        taken.field_77994_a = count;
        stack.field_77994_a -= count;
        return taken;
    }

    // Tops up stacks of the same item without NBT (up to the item's stack limit), then fills empty slots.
    // stack.field_77994_a is left with what did not fit; true when anything was stored.
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) {
            return false;
        }
        int before = stack.field_77994_a;
        int limit = stack.func_77973_b().func_77639_j();
        if (!stack.func_77942_o()) {
            for (ItemStack slot : field_70462_a) {
                if (stack.field_77994_a > 0 && slot != null && slot.func_77973_b() == stack.func_77973_b()
                        && !slot.func_77942_o() && slot.field_77994_a < limit) {
                    int moved = Math.min(limit - slot.field_77994_a, stack.field_77994_a);
                    slot.field_77994_a += moved;
                    stack.field_77994_a -= moved;
                }
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                ItemStack placed = stack.func_77946_l();
                placed.field_77994_a = Math.min(limit, stack.field_77994_a);
                stack.field_77994_a -= placed.field_77994_a;
                field_70462_a[i] = placed;
            }
        }
        return stack.field_77994_a < before;
    }
}
