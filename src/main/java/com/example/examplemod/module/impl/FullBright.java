/*
 * Raises field_74333_Y to 100 while enabled and keeps the earlier value to write back on disable.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import org.lwjgl.input.Keyboard;

public class FullBright extends Module {

    private float oldGamma;

    public FullBright() {
        super("FullBright", "Makes the world brighter", Keyboard.KEY_B, Category.RENDER);
    }

    @Override
    public void onEnable() {
        oldGamma = mc.field_71474_y.field_74333_Y;
        mc.field_71474_y.field_74333_Y = 100F;
    }

    @Override
    public void onDisable() {
        // A saved value of 0 or less is written back as 1 instead of itself.
        mc.field_71474_y.field_74333_Y = oldGamma > 0 ? oldGamma : 1F; // Restore previous or default
    }
}
