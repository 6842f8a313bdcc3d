/*
 * Lowers the chunk render distance to 2 while enabled and puts the saved value back on disable,
 * reloading the renderer each time so the change applies at once. onEnable must run first, since
 * previousDistance starts at 0.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import org.lwjgl.input.Keyboard;

public class RenderDistance extends Module {
    private int previousDistance;

    public RenderDistance() {
        super("RenderDistance", "Reduces render distance to 2 chunks to boost FPS", Keyboard.KEY_NONE, Category.OPTIMIZATION);
    }

    @Override
    public void onEnable() {
        previousDistance = mc.field_71474_y.field_151451_c;
        mc.field_71474_y.field_151451_c = 2; // Minimum supported value
        mc.field_71438_f.func_72712_a(); // Force chunk reload
    }

    @Override
    public void onDisable() {
        mc.field_71474_y.field_151451_c = previousDistance;
        mc.field_71438_f.func_72712_a(); // Restore chunks
    }
}
