// Stand-in for Minecraft 1.7.10's GameSettings: the mouse-button key bindings, all key bindings and the field of view.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding[] field_74324_K = {field_74312_F, field_74313_G};
}
