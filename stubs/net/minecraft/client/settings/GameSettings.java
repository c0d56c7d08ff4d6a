// Stand-in for Minecraft 1.7.10's GameSettings: the attack key binding and all key bindings.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding[] field_74324_K = {field_74312_F};
}
