/*
 * Gives one shared instance through which the mod reads and replaces an item stack's NBT tag, gets
 * the client's crosshair target and player, and reads the held item and two fixed effect offsets.
 * The client methods are marked SideOnly and read the Minecraft singleton, so FML strips them from
 * a dedicated server and they must only be called on the client.
 */
package com.prototype.theguns.utils.compatibility;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;

/**
 * Gives the mod's code the Minecraft 1.7.10 form of what changes between versions.
 */
public final class CompatibilityProvider {

    public static final CompatibilityProvider compatibility = new CompatibilityProvider();

    private static final float EFFECT_OFFSET_X = 0.1f;
    private static final float EFFECT_OFFSET_Y = -0.1f;

    private CompatibilityProvider() {}

    public NBTTagCompound getTagCompound(ItemStack itemStack) {
        return itemStack.func_77978_p();
    }

    public void setTagCompound(ItemStack itemStack, NBTTagCompound tag) {
        itemStack.func_77982_d(tag);
    }

    @SideOnly(Side.CLIENT)
    public CompatibleRayTraceResult getObjectMouseOver() {
        MovingObjectPosition objectMouseOver = Minecraft.func_71410_x().field_71476_x;
        // When nothing is targeted the result is null, not a MISS wrapper, so callers must check
        // for null.
        return objectMouseOver != null ? new CompatibleRayTraceResult(objectMouseOver) : null;
    }

    @SideOnly(Side.CLIENT)
    public EntityPlayer clientPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    public ItemStack getHeldItemMainHand(EntityLivingBase player) {
        // A null entity gives null instead of throwing.
        return player != null ? player.func_70694_bm() : null;
    }

    public float getEffectOffsetX() {
        return EFFECT_OFFSET_X;
    }

    public float getEffectOffsetY() {
        return EFFECT_OFFSET_Y;
    }
}
