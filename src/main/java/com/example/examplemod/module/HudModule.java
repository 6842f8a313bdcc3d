/*
 * Base class for on-screen HUD elements. The constructor marks the module as a HUD element and
 * adds a Scale setting from 0.5 to 3.0 in steps of 0.1. The final onRender wraps each subclass's
 * renderHud in that scaling and in a background chosen by ConfigManager.hudStyle. Subclasses draw
 * at their own x and y and report their size through getWidth and getHeight, which the background
 * padding and getScaledWidth/getScaledHeight use. drawRoundedRectBackground is a static helper
 * that draws a translucent black rounded box with 2 pixels of padding.
 */
package com.example.examplemod.module;

import com.example.examplemod.ConfigManager;
import com.example.examplemod.module.settings.NumberSetting;

import java.awt.Color;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

public abstract class HudModule extends Module {
    public NumberSetting scale = new NumberSetting("Scale", 1.0, 0.5, 3.0, 0.1);
    
    public HudModule(String name, String description, int keyCode, Category category) {
        super(name, description, keyCode, category);
        setHudElement(true);
        addSetting(scale);
    }
    
    @Override
    public final void onRender() {
        float moduleX = getX();
        float moduleY = getY();
        float scaleValue = (float)scale.getValue();
        
        // Scale and position the module
        GlStateManager.func_179094_E();
        // Shifting to (moduleX, moduleY), scaling, then shifting back makes the scale pivot on the
        // module's own top-left corner instead of the screen origin; at x=5 and scale 2, a point
        // drawn at x=10 lands at 5 + (10 - 5) * 2 = 15.
        GlStateManager.func_179109_b(moduleX, moduleY, 0);
        GlStateManager.func_179152_a(scaleValue, scaleValue, 1.0F);
        GlStateManager.func_179109_b(-moduleX, -moduleY, 0);

        // Draw background based on HUD style
        switch(ConfigManager.hudStyle) {
            case ROUNDED:
                // The helper adds its own 2-pixel padding, matching the RECTANGLE case below.
                drawRoundedRectBackground(getX(), getY(), getWidth(), getHeight());
                break;
            case RECTANGLE:
                int color = new Color(0, 0, 0, 150).getRGB();
                // Pads 2 pixels on every side; with x=5, y=30, width 40 and height 9 the box spans
                // (3, 28) to (47, 41). Alpha 150 of 255 leaves it see-through.
                Gui.func_73734_a(getX() - 2, getY() - 2, 
                               getX() + getWidth() + 2, 
                               getY() + getHeight() + 2, 
                               color);
                break;
            case NONE:
                // No background
                break;
        }
        
        // Call subclass implementation
        renderHud();
        
        // Restores the state saved before the shift and scale, so they do not carry into whatever
        // renders next.
        GlStateManager.func_179121_F();
    }
    
    // Get the scaled width for position calculations
    public float getScaledWidth() {
        // On-screen width after scaling: width 40 at scale 1.5 gives 60.0.
        return (float)(getWidth() * scale.getValue());
    }
    
    // Get the scaled height for position calculations
    public float getScaledHeight() {
        return (float)(getHeight() * scale.getValue());
    }
    
    // This should be implemented by each HUD module
    public abstract void renderHud();
    
    // Helper method for background
    public static void drawRoundedRectBackground(float x, float y, float width, float height) {
        int color = new Color(0, 0, 0, 150).getRGB();
        float radius = 3.0f;
        float x1 = x + width;
        float y1 = y + height;

        // Add padding
        x -= 2;
        y -= 2;
        x1 += 2;
        y1 += 2;

        // Each channel is shifted down, masked to 0-255 and divided, giving a 0-1 float for the
        // colour call; alpha 150 becomes about 0.588.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);

        // The outline is four quarter-circle arcs of radius 3, each sampled every 3 degrees with
        // both ends included (31 vertices per arc). It runs from the top edge round the left,
        // bottom and right; the straight sides come from joining the end of one arc to the start
        // of the next.
        GL11.glBegin(GL11.GL_POLYGON);
        // Top left corner
        for (int i = 0; i <= 90; i += 3) {
            double rad = i * Math.PI / 180.0;
            GL11.glVertex2d(x + radius - Math.sin(rad) * radius, y + radius - Math.cos(rad) * radius);
        }
        // Bottom left corner
        for (int i = 90; i <= 180; i += 3) {
            double rad = i * Math.PI / 180.0;
            GL11.glVertex2d(x + radius - Math.sin(rad) * radius, y1 - radius - Math.cos(rad) * radius);
        }
        // Bottom right corner
        for (int i = 180; i <= 270; i += 3) {
            double rad = i * Math.PI / 180.0;
            GL11.glVertex2d(x1 - radius - Math.sin(rad) * radius, y1 - radius - Math.cos(rad) * radius);
        }
        // Top right corner
        for (int i = 270; i <= 360; i += 3) {
            double rad = i * Math.PI / 180.0;
            GL11.glVertex2d(x1 - radius - Math.sin(rad) * radius, y + radius - Math.cos(rad) * radius);
        }
        GL11.glEnd();

        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
