// Stand-in for Forge's RenderGameOverlayEvent: posted by Forge's in-game HUD while it draws an element of a type;
// nothing posts it here, as drawing the HUD needs OpenGL.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        CROSSHAIRS
    }

    public ScaledResolution resolution;
    public ElementType type;

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
    }
}
