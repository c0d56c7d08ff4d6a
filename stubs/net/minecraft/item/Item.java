// Stand-in for Minecraft 1.7.10's Item: an item type with its names, stack limit, id and behaviour hooks.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    private static final int FIRST_ID = 4096;
    private static final Map<Integer, Item> ITEMS_BY_ID = new HashMap<>();
    private static final Map<Item, Integer> IDS = new HashMap<>();
    // no texture atlas here: every item shows the whole texture
    static final IIcon WHOLE_TEXTURE = new IIcon() {
        public float func_94209_e() {
            return 0.0F;
        }

        public float func_94212_f() {
            return 1.0F;
        }

        public float func_94206_g() {
            return 0.0F;
        }

        public float func_94210_h() {
            return 1.0F;
        }
    };

    protected int field_77777_bU = 64;
    private String unlocalizedName;

    // stub-only: called by GameRegistry.registerItem, gives the item the next free numeric id
    public static synchronized int registerId(Item item) {
        Integer id = IDS.get(item);
        if (id == null) {
            id = FIRST_ID + IDS.size();
            IDS.put(item, id);
            ITEMS_BY_ID.put(id, item);
        }
        return id;
    }

    public static synchronized int func_150891_b(Item item) {
        Integer id = item != null ? IDS.get(item) : null;
        return id != null ? id : -1;
    }

    public static synchronized Item func_150899_d(int id) {
        return ITEMS_BY_ID.get(id);
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77658_a() + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) {
        return this;
    }

    public Item func_111206_d(String textureName) {
        return this;
    }

    public Item func_77625_d(int maxStackSize) {
        field_77777_bU = maxStackSize;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public Item func_77664_n() {
        return this;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isHeld) {
    }

    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
    }

    // Forge: called when a living entity swings the item; true cancels the swing
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        return false;
    }

    // Stand-in for Item.ToolMaterial: a plain class here (Forge's EnumHelper makes new ones).
    public static class ToolMaterial {
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
        }
    }
}
