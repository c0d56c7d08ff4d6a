// Stand-in for Minecraft 1.7.10's IIcon: an icon's texture coordinates in the atlas.
package net.minecraft.util;

public interface IIcon {
    float func_94209_e();

    float func_94212_f();

    float func_94206_g();

    float func_94210_h();
}
