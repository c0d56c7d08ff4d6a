/*
 * Creates the mod's four creative-inventory tabs as static constants and maps attachment
 * categories to them. Three tabs come from field initializers and the weapons tab from a static
 * block, and each calls getNextID, so the ids follow that run order. Each tab subclass overrides
 * func_78016_d to return one of the mod's items. getCreativeTab lets callers pick a tab by
 * attachment category.
 */
package com.prototype.theguns.utils;

import com.prototype.theguns.common.Bullet;
import com.prototype.theguns.common.Magazine;
import com.prototype.theguns.common.Scope;
import com.prototype.theguns.common.Weapon;
import com.prototype.theguns.common.attachments.AttachmentCategory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.item.Item;

public final class CreativeTabs
{
    /**
     * Final but left unset here so that the static block assigns it; static initializers run in
     * source order, so this runs after the three tabs below.
     */
    public static final net.minecraft.creativetab.CreativeTabs theGunsTab;
    public static final net.minecraft.creativetab.CreativeTabs bulletsTab = new BulletsTab(net.minecraft.creativetab.CreativeTabs.getNextID(), "bullets_tab");
    public static final net.minecraft.creativetab.CreativeTabs magazinesTab = new MagazinesTab(net.minecraft.creativetab.CreativeTabs.getNextID(), "magazines_tab");
    public static final net.minecraft.creativetab.CreativeTabs attachmentsTab = new AttachmentsTab(net.minecraft.creativetab.CreativeTabs.getNextID(), "attachments_tab");

    // The weapons tab takes its id after the other tabs
    static
    {
        theGunsTab = new TheGunsTab(net.minecraft.creativetab.CreativeTabs.getNextID(), "weapons_tab");
    }

    public static net.minecraft.creativetab.CreativeTabs getCreativeTab(AttachmentCategory category)
    {
        switch (category)
        {
            case MAGAZINE: return magazinesTab;
            case BULLET: return bulletsTab;
            // SILENCER and GRIP fall through to SCOPE, so all three share the attachments tab.
            case SILENCER:
            case GRIP:
            case SCOPE: return attachmentsTab;
            // Any category not listed gets the base class's field_78037_j tab; a null category
            // throws NullPointerException from the switch.
            default: return net.minecraft.creativetab.CreativeTabs.field_78037_j;
        }
    }

    public final static class TheGunsTab extends net.minecraft.creativetab.CreativeTabs
    {
        private TheGunsTab(int index, String label)
        {
            super(index, label);
        }

        public Item func_78016_d()
        {
            return Weapon.AK47.getItemWeapon();
        }
    }

    public final static class BulletsTab extends net.minecraft.creativetab.CreativeTabs
    {
        private BulletsTab(int index, String label)
        {
            super(index, label);
        }

        @SideOnly(Side.CLIENT)
        public Item func_78016_d()
        {
            return Bullet.bullet5_56x45.getItemBullet();
        }
    }

    public final static class MagazinesTab extends net.minecraft.creativetab.CreativeTabs
    {
        private MagazinesTab(int index, String label)
        {
            super(index, label);
        }

        @SideOnly(Side.CLIENT)
        public Item func_78016_d()
        {
            return Magazine.magazine_ak47.getItemMagazine();
        }
    }

    public final static class AttachmentsTab extends net.minecraft.creativetab.CreativeTabs
    {
        private AttachmentsTab(int index, String label)
        {
            super(index, label);
        }

        @SideOnly(Side.CLIENT)
        public Item func_78016_d()
        {
            return Scope.EOTech.getItemScope();
        }
    }
}
