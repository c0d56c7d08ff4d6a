// Stand-in for Minecraft 1.7.10's GuiScreen: an open screen (menu, inventory); only its presence matters here.
package net.minecraft.client.gui;

public class GuiScreen extends Gui {
}
