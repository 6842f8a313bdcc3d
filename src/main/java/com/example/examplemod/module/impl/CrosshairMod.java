/*
 * Draws a crosshair at the centre of the scaled screen each render while the module is on. In the
 * default mode it is four bars around a gap with an optional centre square; when isCustomMode is
 * set it is a 17 by 17 grid of one-pixel cells taken from customPattern. The colour comes from
 * four 0-255 settings packed into one ARGB int, and blending is switched on just for the draw. The
 * constructor records itself as the shared instance returned by getInstance and seeds
 * customPattern with a plus shape.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.BooleanSetting;
import com.example.examplemod.module.settings.NumberSetting;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class CrosshairMod extends Module {
    /**
     * Set by the latest constructor call, so a later new CrosshairMod replaces what getInstance
     * returns.
     */
    private static CrosshairMod instance;
    
    public NumberSetting width = new NumberSetting("Width", 2, 0.5, 10, 0.5);
    public NumberSetting length = new NumberSetting("Length", 10, 1, 50, 1);
    public NumberSetting gap = new NumberSetting("Gap", 3, 0, 20, 1);
    public BooleanSetting dot = new BooleanSetting("Dot", false);
    
    public NumberSetting red = new NumberSetting("Red", 255, 0, 255, 1);
    public NumberSetting green = new NumberSetting("Green", 255, 0, 255, 1);
    public NumberSetting blue = new NumberSetting("Blue", 255, 0, 255, 1);
    public NumberSetting alpha = new NumberSetting("Alpha", 255, 0, 255, 1);
    
    public boolean isCustomMode = false;
    /**
     * Indexed [column][row]: the first index moves along x when drawn.
     */
    public boolean[][] customPattern = new boolean[17][17];
	
	public CrosshairMod() {
		super("Crosshair", "Customize your crosshair", Keyboard.KEY_NONE, Category.RENDER);
		instance = this;
		
        // Index 8 is the middle of 0-16; filling row 8 and column 8 marks 17 + 17 - 1 = 33 cells,
        // because they share the centre.
        int center = 8;
        for (int i = 0; i < 17; i++) {
            customPattern[center][i] = true;
            customPattern[i][center] = true;
        }
	}
	
	public static CrosshairMod getInstance() {
        if (instance == null) {
            instance = new CrosshairMod();
        }
        return instance;
    }
	
	// Called every HUD frame while on: the crosshair goes at the centre of the scaled screen.
	@Override
	public void onRender() {
		ScaledResolution sr = new ScaledResolution(mc);
		drawCrosshairAt(sr.func_78326_a() / 2, sr.func_78328_b() / 2);
	}

	public void drawCrosshairAt(float x, float y) {
		 // Get colors from number settings
        int r = (int)red.getValue();
        int g = (int)green.getValue();
        int b = (int)blue.getValue();
        int a = (int)alpha.getValue();
        // Alpha goes in the top byte: r=255, g=0, b=0, a=255 gives 0xFFFF0000.
        int color = (a << 24) | (r << 16) | (g << 8) | b;
        
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        
        if (isCustomMode) {
            // Draw custom pattern
            float scale = 1.0f;
            // Centres the grid on (x, y): with scale 1 the cells span x - 8 to x + 9, so column 8
            // covers x to x + 1.
            float startX = x - 8 * scale;
            float startY = y - 8 * scale;
            
            for (int i = 0; i < 17; i++) {
                for (int j = 0; j < 17; j++) {
                    if (customPattern[i][j]) {
                        // Each set cell becomes a scale-by-scale rectangle; the int casts truncate
                        // fractional screen positions.
                        Gui.func_73734_a(
                            (int)(startX + i * scale),
                            (int)(startY + j * scale),
                            (int)(startX + i * scale + scale),
                            (int)(startY + j * scale + scale),
                            color
                        );
                    }
                }
            }
        } else {
            // Get settings
            float w = (float)width.getValue();
            // Each bar starts gp from the centre, runs l further and is w thick, centred on the
            // axis. With defaults w=2, l=10, gp=3 at x=200, the right bar spans x 203 to 213 and y
            // - 1 to y + 1.
            float l = (float)length.getValue();
            float gp = (float)gap.getValue();
            
            // Draw the 4 lines
            Gui.func_73734_a((int)(x + gp), (int)(y - w/2), (int)(x + gp + l), (int)(y + w/2), color); // Right
            Gui.func_73734_a((int)(x - gp - l), (int)(y - w/2), (int)(x - gp), (int)(y + w/2), color); // Left
            Gui.func_73734_a((int)(x - w/2), (int)(y + gp), (int)(x + w/2), (int)(y + gp + l), color); // Bottom
            Gui.func_73734_a((int)(x - w/2), (int)(y - gp - l), (int)(x + w/2), (int)(y - gp), color); // Top
            
            // Draw dot if enabled
            if (dot.isEnabled()) {
                // The dot is a w-by-w square on the centre, filling part of the gap when gp is
                // larger than w/2.
                Gui.func_73734_a((int)(x - w/2), (int)(y - w/2), (int)(x + w/2), (int)(y + w/2), color);
            }
        }
        
        // Blending is turned off afterwards whatever its state was before this call.
        GlStateManager.func_179084_k();
	}
}
