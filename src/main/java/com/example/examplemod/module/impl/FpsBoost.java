/*
 * Lowers several render options on mc.field_71474_y while enabled and writes the earlier values
 * back when disabled. onEnable copies six fields into the instance fields before overwriting them,
 * and onDisable copies them back, so a disable with no prior enable writes the Java defaults (0
 * and false). Both methods end by calling mc.field_71438_f.func_72712_a().
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import org.lwjgl.input.Keyboard;

public class FpsBoost extends Module {
    
    // Store original settings
    private int originalRenderDistance;
    private int originalParticleSetting;
    private boolean originalFancyGraphics;
    private int originalClouds;
    private boolean originalSmoothLighting;
    private boolean originalEntityShadows;

    public FpsBoost() {
        super("FPS Boost", "Optimizes settings for higher frames.", Keyboard.KEY_NONE, Category.RENDER);
    }

    @Override
    public void onEnable() {
        // With a null settings object nothing is saved or changed, and onDisable returns under the
        // same check.
        if (mc.field_71474_y == null) return; // Safety check

        // Save current state
        originalRenderDistance = mc.field_71474_y.field_151451_c;
        originalParticleSetting = mc.field_71474_y.field_74362_aa;
        originalFancyGraphics = mc.field_71474_y.field_74347_j;
        originalClouds = mc.field_71474_y.field_74345_l;
        // Kept as a boolean: zero gives false and any other level gives true, and onDisable turns
        // true back into 2.
        originalSmoothLighting = mc.field_71474_y.field_74348_k != 0;
        originalEntityShadows = mc.field_71474_y.field_181151_V;

        // Apply optimizations
        if (mc.field_71474_y.field_151451_c > 6) {
            mc.field_71474_y.field_151451_c = 6;
        }
        mc.field_71474_y.field_74362_aa = 2; // Minimal
        mc.field_71474_y.field_74347_j = false; // Fast graphics
        mc.field_71474_y.field_74345_l = 0; // Off clouds
        mc.field_71474_y.field_74348_k = 0; // Smooth Lighting off
        mc.field_71474_y.field_181151_V = false; // Entity Shadows off
        
        // Refresh
        mc.field_71438_f.func_72712_a();
    }

    @Override
    public void onDisable() {
        if (mc.field_71474_y == null) return;

        // Restore settings
        mc.field_71474_y.field_151451_c = originalRenderDistance;
        mc.field_71474_y.field_74362_aa = originalParticleSetting;
        mc.field_71474_y.field_74347_j = originalFancyGraphics;
        mc.field_71474_y.field_74345_l = originalClouds;
        mc.field_71474_y.field_74348_k = originalSmoothLighting ? 2 : 0; // 2 = Max/Smooth
        mc.field_71474_y.field_181151_V = originalEntityShadows;

        // Refresh
        mc.field_71438_f.func_72712_a();
    }
}
