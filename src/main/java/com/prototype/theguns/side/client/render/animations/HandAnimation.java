/*
 * Client-side model made of a single arm box. The constructor sets a 64x32 texture size and builds
 * the box once, and each render call draws only that box.
 */
package com.prototype.theguns.side.client.render.animations;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

@SideOnly(Side.CLIENT)
public final class HandAnimation extends ModelBase {
    private final ModelRenderer arm;

    public HandAnimation() {
        field_78090_t = 64;
        field_78089_u = 32;

        // the player skin's arm: 4x12x4 box at texture offset 40, 16
        arm = new ModelRenderer(this, 40, 16);
        arm.func_78789_a(-3F, -2F, -2F, 4, 12, 4);
        // The pivot sits at the model origin, so where the arm appears depends on the GL
        // transforms in place when it is drawn.
        arm.func_78793_a(0F, 0F, 0F);
        arm.func_78787_b(64, 32);
    }

    @Override
    public void func_78088_a(final Entity entity, final float par2, final float par3, final float par4, final float par5, final float par6, final float par7) {
        // Only the last argument, the scale, is used; the entity and the other five floats are
        // ignored.
        arm.func_78785_a(par7);
    }
}
