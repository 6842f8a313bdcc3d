// Stand-in for Minecraft 1.8.9, not the real game: a named key with its code, held state and
// count of presses not yet read.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();

    private final String keyDescription;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        KEYBIND_ARRAY.add(this);
    }

    /** A press of the key: every binding with that code counts one more press. */
    public static void func_74507_a(int keyCode) {
        if (keyCode != 0) {
            for (KeyBinding k : KEYBIND_ARRAY) {
                if (k.keyCode == keyCode) {
                    ++k.pressTime;
                }
            }
        }
    }

    public static void func_74510_a(int keyCode, boolean pressed) {
        if (keyCode != 0) {
            for (KeyBinding k : KEYBIND_ARRAY) {
                if (k.keyCode == keyCode) {
                    k.pressed = pressed;
                }
            }
        }
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        --pressTime;
        return true;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    public String func_151464_g() {
        return keyDescription;
    }
}
