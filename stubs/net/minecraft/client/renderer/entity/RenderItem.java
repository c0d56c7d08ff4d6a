// Stand-in for Minecraft 1.7.10's RenderItem: draws item icons in GUIs; does nothing here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {
    private static final RenderItem INSTANCE = new RenderItem();

    public static RenderItem getInstance() {
        return INSTANCE;
    }

    public void func_82406_b(FontRenderer fontRenderer, TextureManager textureManager, ItemStack stack, int x, int y) {
    }
}
