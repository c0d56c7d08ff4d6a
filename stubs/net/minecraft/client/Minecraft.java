// Stand-in for Minecraft 1.7.10's Minecraft: the client singleton holding player, world, settings and HUD state.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;

    public EntityClientPlayerMP field_71439_g;
    // MC types it WorldClient; the host sets a World(true)
    public World field_71441_e;
    public MovingObjectPosition field_71476_x;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public String field_71426_K = "60 fps, 0 chunk updates";
    private final TextureManager textureManager = new TextureManager();

    private Minecraft() {
    }

    // the client, made on first use
    public static synchronized Minecraft func_71410_x() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }
}
