// Stand-in for Minecraft 1.7.10's EnumChatFormatting: the section-sign formatting codes of chat text.
package net.minecraft.util;

public enum EnumChatFormatting {
    GOLD('6'), BOLD('l');

    private final String code;

    EnumChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
