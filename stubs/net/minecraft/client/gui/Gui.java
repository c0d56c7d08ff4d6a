// Stand-in for Minecraft 1.7.10's Gui: base of HUD and screen drawing (draws nothing here).
package net.minecraft.client.gui;

public class Gui {
}
