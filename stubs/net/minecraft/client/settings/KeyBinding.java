// Stand-in for Minecraft 1.7.10's KeyBinding: a named key; presses are counted (isPressed) and held state kept.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    // a press of the key (counted once per press)
    public static void func_74507_a(int keyCode) {
        for (KeyBinding binding : all()) {
            if (binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    // the key goes down or up (held state)
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding binding : all()) {
            if (binding.keyCode == keyCode) {
                binding.pressed = pressed;
            }
        }
    }

    // every binding made so far
    private static List<KeyBinding> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    // stub-only [host]: the binding with that description, or null
    public static KeyBinding lookup(String description) {
        for (KeyBinding binding : all()) {
            if (binding.description.equals(description)) {
                return binding;
            }
        }
        return null;
    }

    // true once per press, consuming it
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public int func_151463_i() {
        return keyCode;
    }
}
