/*
 * Draws "FPS: " and the client's frame count, by default at (5, 5) with a drop shadow. The text is
 * green at 60 or more, yellow from 30 up to 60 and red below 30; for example, 45 FPS gives yellow.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class FPSOverlay extends HudModule {
    private boolean useColors = true;
    private boolean useShadow = true;
    private int highFpsLimit = 60;
    private int mediumFpsLimit = 30;
    
    private int width;
    
    public FPSOverlay() {
        super("FPSOverlay", "Displays your FPS on screen", Keyboard.KEY_NONE, Category.RENDER);
        // Set default position
        x = 5;
        y = 5;
    }
    
    @Override
    public void renderHud() {
        int fps = Minecraft.func_175610_ah();
        String text = "FPS: " + fps;
        
        // Calculate color
        int color = 0xFFFFFF; // Default white
        
        if (useColors) {
            // Thresholds are inclusive lower bounds: exactly 60 is green and exactly 30 is yellow.
            if (fps >= highFpsLimit) {
                color = 0x55FF55; // Green
            } else if (fps >= mediumFpsLimit) {
                color = 0xFFFF55; // Yellow
            } else {
                color = 0xFF5555; // Red
            }
        }
        
        // Draw with or without shadow
        if (useShadow) {
            mc.field_71466_p.func_175063_a(text, x, y, color);
        } else {
            mc.field_71466_p.func_78276_b(text, x, y, color);
        }
        
        // Update width and height
        width = mc.field_71466_p.func_78256_a(text);
        height = mc.field_71466_p.field_78288_b;
    }
    
    @Override
    public int getWidth() {
        // Measured from the live count rather than a stored value, so the background that onRender
        // draws before renderHud already fits this frame's text; going from 99 to 100 FPS widens
        // it at once.
        return mc.field_71466_p.func_78256_a("FPS: " + Minecraft.func_175610_ah());
    }

}
