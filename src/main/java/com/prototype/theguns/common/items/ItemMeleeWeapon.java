/*
 * Wraps a MeleeWeapon as a sword item built from its material, which plays a custom swing sound
 * and leaves the use action without effect.
 */
package com.prototype.theguns.common.items;

import com.prototype.theguns.common.MeleeWeapon;
import com.prototype.theguns.utils.compatibility.CompatibilityProvider;
import com.prototype.theguns.utils.compatibility.CompatibleRayTraceResult;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.world.World;

public final class ItemMeleeWeapon extends ItemSword {

    private final MeleeWeapon meleeWeapon;

    public ItemMeleeWeapon(MeleeWeapon meleeWeapon) {
        super(meleeWeapon.getMaterial());
        this.meleeWeapon = meleeWeapon;
        this.func_77664_n();
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // The sound plays only when entityLiving.field_70170_p.field_72995_K is true. For a
        // player, a mouse-over result of type BLOCK suppresses it, while other entities always get
        // it.
        if (entityLiving.field_70170_p.field_72995_K) {
            boolean playSound = true;
            if (entityLiving instanceof EntityPlayer) {
                CompatibleRayTraceResult objectMouseOver = CompatibilityProvider.compatibility.getObjectMouseOver();
                if (objectMouseOver != null && objectMouseOver.getTypeOfHit() == CompatibleRayTraceResult.Type.BLOCK) {
                    playSound = false;
                }
            }
            if (playSound) {
                entityLiving.func_85030_a("theguns:attackMeleeWeapon", 1.0F, 1.0F);
            }
        }
        // False on every path; the sound is the only effect added here.
        return false;
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
        // Returns the same stack untouched, adding no behaviour of its own.
        return itemStack;
    }

}
