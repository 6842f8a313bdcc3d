/*
 * Turns off field_74336_f and sets field_74362_aa to 2 while enabled, saving both first and
 * writing them back on disable. A disable with no earlier enable writes false and 0.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import org.lwjgl.input.Keyboard;

public class LessAnimations extends Module {

    private boolean wasBobbingEnabled;
    private int previousParticleSetting;

    public LessAnimations() {
        super("LessAnimations", "Disables view bobbing and reduces particles for performance", Keyboard.KEY_NONE, Category.OPTIMIZATION);
    }

    @Override
    public void onEnable() {
        // Save current settings
        wasBobbingEnabled = mc.field_71474_y.field_74336_f; // viewBobbing
        previousParticleSetting = mc.field_71474_y.field_74362_aa; // particleSetting

        // Apply optimizations
        mc.field_71474_y.field_74336_f = false;
        mc.field_71474_y.field_74362_aa = 2; // 2 = "Minimal"
    }

    @Override
    public void onDisable() {
        // Restore settings
        mc.field_71474_y.field_74336_f = wasBobbingEnabled;
        mc.field_71474_y.field_74362_aa = previousParticleSetting;
    }
}
