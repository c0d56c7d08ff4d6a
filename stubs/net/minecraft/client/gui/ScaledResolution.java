// Stand-in for Minecraft 1.7.10's ScaledResolution: the GUI scale (auto) and scaled size for a display size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private final int scaleFactor;

    // largest scale that keeps at least 320x240 GUI pixels
    public ScaledResolution(Minecraft minecraft, int width, int height) {
        int scale = 1;
        while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        scaleFactor = scale;
        scaledWidth = (width + scale - 1) / scale;
        scaledHeight = (height + scale - 1) / scale;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }

    public int func_78325_e() {
        return scaleFactor;
    }
}
