/*
 * Stores an RGBA colour with a nested rainbow toggle. getColor returns either the stored
 * components or, while rainbow is on, an opaque hue that cycles once per second, and the float
 * getters scale that result to 0–1.
 */
package com.example.examplemod.module.settings;

import java.awt.Color;

public class ColorSetting extends Setting {
    private int red, green, blue, alpha;
    public final BooleanSetting rainbowSetting;

    public ColorSetting(final String name, final int defaultR, final int defaultG, final int defaultB, final int defaultA, final boolean defaultRainbow) {
        super(name);
        this.red = defaultR;
        this.green = defaultG;
        this.blue = defaultB;
        this.alpha = defaultA;
        this.rainbowSetting = new BooleanSetting("Rainbow", defaultRainbow);
    }

    public Color getColor() {
        if (rainbowSetting.isEnabled()) {
            // Calculate rainbow color
            float hue = (System.currentTimeMillis() % 1000L) / 1000.0f;
            // getHSBColor always yields alpha 255, so the stored alpha is ignored here; 250 ms
            // into a second gives hue 0.25.
            return Color.getHSBColor(hue, 1.0f, 1.0f);
        }
        return new Color(red, green, blue, alpha);
    }

    public void setColor(final Color newColor) {
        this.red = newColor.getRed();
        this.green = newColor.getGreen();
        this.blue = newColor.getBlue();
        this.alpha = newColor.getAlpha();
        // An explicit colour switches rainbow off so getColor returns it.
        if(rainbowSetting.isEnabled()) rainbowSetting.setValue(false);
    }
    
    public void setAlpha(int newAlpha) {
        // Clamped to 0–255, e.g. 300 becomes 255 and -5 becomes 0.
        this.alpha = Math.max(0, Math.min(255, newAlpha));
    }

    public float getRedFloat() { return getColor().getRed() / 255.0f; }
    public float getGreenFloat() { return getColor().getGreen() / 255.0f; }
    public float getBlueFloat() { return getColor().getBlue() / 255.0f; }
    public float getAlphaFloat() { 
        // The rainbow colour is opaque, so the stored alpha keeps the chosen transparency.
        if (rainbowSetting.isEnabled()) {
             return this.alpha / 255.0f;
        }
        return getColor().getAlpha() / 255.0f; 
    }
}
