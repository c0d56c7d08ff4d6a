/*
 * Defines three melee weapons, each tied to a Forge tool material created here, and registers them
 * through the proxy. initialize(proxy) builds an ItemMeleeWeapon per entry, gives it its texture
 * path, name and creative tab, and passes it to the proxy with a key, adding a renderer only on
 * the client.
 */
package com.prototype.theguns.common;

import com.google.common.collect.Lists;
import com.prototype.theguns.common.items.ItemMeleeWeapon;
import com.prototype.theguns.common.proxy.Proxy;
import com.prototype.theguns.side.client.render.MeleeWeaponRenderer;
import com.prototype.theguns.utils.CreativeTabs;

import cpw.mods.fml.common.FMLCommonHandler;

import java.util.List;
import java.util.Locale;

import net.minecraft.crash.CrashReport;
import net.minecraft.item.Item;
import net.minecraft.util.ReportedException;
import net.minecraftforge.common.util.EnumHelper;

public final class MeleeWeapon {

    /**
     * Forge's addToolMaterial arguments are name, harvest level, uses, efficiency, damage and
     * enchantability, so the knife gets 131 uses and damage 1.
     */
    public static Item.ToolMaterial KNIFE_MATERIAL = EnumHelper.addToolMaterial(
            "KNIFE_MATERIAL", 3, 131, 4, 1, 10
    );
    public static Item.ToolMaterial MACHETE_MATERIAL = EnumHelper.addToolMaterial(
            "MACHETE_MATERIAL", 3, 250, 6, 2, 10
    );
    public static Item.ToolMaterial AXE_MATERIAL = EnumHelper.addToolMaterial(
            "AXE_MATERIAL", 3, 1561, 8, 3, 10
    );

    /**
     * Must come before the constants below, and the materials must come before both, because
     * static fields initialize in declaration order.
     */
    private static final List<MeleeWeapon> meleeWeapons = Lists.newArrayList();

    public static final MeleeWeapon knife = new MeleeWeapon("knife", KNIFE_MATERIAL);
    public static final MeleeWeapon machete = new MeleeWeapon("machete", MACHETE_MATERIAL);
    public static final MeleeWeapon axe = new MeleeWeapon("axe", AXE_MATERIAL);

    private final String name;
    private final Item.ToolMaterial material;
    private ItemMeleeWeapon itemMeleeWeapon;

    private MeleeWeapon(String name, Item.ToolMaterial material) {
        this.name = name;
        this.material = material;

        meleeWeapons.add(this);
    }

    public static void initialize(Proxy proxy) {
        for (MeleeWeapon meleeWeapon : meleeWeapons) meleeWeapon.init(proxy);
    }

    private void init(Proxy proxy) {
        try {
            itemMeleeWeapon = new ItemMeleeWeapon(this);
            itemMeleeWeapon.func_111206_d("theguns:meleeweapons/" + getName());
            itemMeleeWeapon.func_77655_b(getName());
            itemMeleeWeapon.func_77637_a(CreativeTabs.theGunsTab);

            // The key is upper-cased with a fixed English locale, so "knife" always becomes
            // MELEE_WEAPON_ITEM_KNIFE, even under a locale such as Turkish that maps i
            // differently; a dedicated server passes null instead of a renderer.
            proxy.registerMeleeWeapon(
                    "MELEE_WEAPON_ITEM_" + getName().toUpperCase(Locale.ENGLISH),
                    itemMeleeWeapon,
                    FMLCommonHandler.instance().getSide().isClient() ?
                            new MeleeWeaponRenderer(name) : null
            );
        } catch (Exception e) {
            throw new ReportedException(new CrashReport(
                    "Initializing MeleeWeapon <" + getName() + ">", e
            ));
        }
    }

    public String getName() {
        return name;
    }

    public Item.ToolMaterial getMaterial() {
        return material;
    }

    public ItemMeleeWeapon getItemMeleeWeapon() {
        return itemMeleeWeapon;
    }
}
