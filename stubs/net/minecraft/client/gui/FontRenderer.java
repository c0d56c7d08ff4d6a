// Stand-in for Minecraft 1.7.10's FontRenderer: text width and height; drawing does nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    public int field_78288_b = 9;

    // 6 pixels a character (no glyph widths here); formatting codes take no room
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }
}
