/*
 * Shows the player's facing as a compass word, optionally preceded by a white "Facing: " label and
 * followed by the yaw in degrees, in either a fixed colour or one that cycles over time. renderHud
 * normalises yaw to 0-360, maps it to one of four 90-degree sectors and draws the pieces left to
 * right. getWidth measures a sample string built from the enabled parts, so the size follows the
 * settings rather than the current heading.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;
import com.example.examplemod.module.settings.BooleanSetting;
import com.example.examplemod.module.settings.NumberSetting;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

public class DirectionMod extends HudModule {
    public final BooleanSetting showLabel = new BooleanSetting("Show Label", true);
    public final BooleanSetting showDegrees = new BooleanSetting("Show Degrees", true);
    public final BooleanSetting rainbow = new BooleanSetting("Rainbow", false);

    public final NumberSetting red = new NumberSetting("Red", 0, 0, 255, 1);
    public final NumberSetting green = new NumberSetting("Green", 255, 0, 255, 1);
    public final NumberSetting blue = new NumberSetting("Blue", 255, 0, 255, 1);

    public DirectionMod() {
        super("Direction", "Shows facing direction", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(showLabel, showDegrees, rainbow, red, green, blue);
        // Set default position
        x = 5;
        y = 30;
    }

    @Override
    public void renderHud() {
        if (mc.field_71439_g == null) return;

        // Calculate yaw and normalize to 0-360 degrees
        float yaw = mc.field_71439_g.field_70177_z % 360;
        if (yaw < 0) yaw += 360;

        // Get direction string
        String direction = getCardinalDirection(yaw);
        String label = "Facing: ";
        // %.1f follows the default locale, so the decimal separator may be a comma.
        String degrees = String.format(" (%.1f°)", yaw);
        
        // Determine color
        int color;
        if (rainbow.isEnabled()) {
            // Saturation 0.8 softens the colours; the hue completes one cycle per second.
            color = Color.getHSBColor((System.currentTimeMillis() % 1000) / 1000.0F, 0.8F, 1.0F).getRGB();
        } else {
            // Color(r, g, b) is fully opaque, so the text is never translucent here.
            color = new Color(red.getValueInt(), green.getValueInt(), blue.getValueInt()).getRGB();
        }

        // Draw with optional label and degrees
        int currentX = x;
        
        if (showLabel.isEnabled()) {
            mc.field_71466_p.func_175063_a(label, currentX, y, 0xFFFFFF);
            // currentX moves past the label by its measured width, so the direction text starts
            // right after it.
            currentX += mc.field_71466_p.func_78256_a(label);
        }

        StringBuilder directionText = new StringBuilder(direction);
        if (showDegrees.isEnabled()) {
            directionText.append(degrees);
        }

        mc.field_71466_p.func_175063_a(directionText.toString(), currentX, y, color);
    }

    private String getCardinalDirection(float yaw) {
        // Sectors are 90 degrees wide, centred on 0, 90, 180 and 270, and the first test wraps
        // across 360: 350 and 20 both give South, 45 gives West and 225 gives East.
        if ((yaw >= 315 || yaw < 45)) {
            return "South";
        } else if (yaw >= 45 && yaw < 135) {
            return "West";
        } else if (yaw >= 135 && yaw < 225) {
            return "North";
        } else {
            return "East";
        }
    }

    @Override
    public int getWidth() {
        // Without a player, a fixed 50 is reported so the background still has a size.
        if (mc.field_71439_g == null) return 50; // Default width when not in game
        
        // Measure all components
        String label = showLabel.isEnabled() ? "Facing: " : "";
        String dir = "South"; // Longest possible direction
        String deg = showDegrees.isEnabled() ? " (000.0°)" : ""; // Max degrees format
        return mc.field_71466_p.func_78256_a(label + dir + deg);
    }

    @Override
    public int getHeight() {
        // One line of the font's height, matching the single line renderHud draws.
        return mc.field_71466_p.field_78288_b;
    }
}
