/*
 * Shows the time elapsed since the module was enabled, as minutes and seconds with optional
 * hundredths. onEnable records the start time; renderHud and getWidth each recompute the elapsed
 * time from the current clock.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;
import com.example.examplemod.module.settings.BooleanSetting;

import java.util.concurrent.TimeUnit;

import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.input.Keyboard;

public class Stopwatch extends HudModule {

    public BooleanSetting showMs = new BooleanSetting("Show Milliseconds", true);

    private long startTime = 0L;

    public Stopwatch() {
        super("Stopwatch", "Tracks elapsed time.", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(showMs);
    }

    @Override
    public void onEnable() {
        startTime = System.currentTimeMillis();
    }

    private String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Minutes are not wrapped at 60. For example, 125340 ms gives 2 minutes, 125 - 120 = 5
        // seconds and 34 hundredths, shown as "02:05.34".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);

        if (showMs.isEnabled()) {
            // Hundredths of a second: the leftover milliseconds divided by 10, so 340 becomes 34.
            long ms = (millis % 1000) / 10;
            return String.format("%02d:%02d.%02d", minutes, seconds, ms);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void renderHud() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        String timeString = formatTime(elapsed);

        FontRenderer fr = mc.field_71466_p;
        fr.func_175063_a("Stopwatch: \u00a7f" + timeString, this.x, this.y, 0xFF28A5FF);
        height = fr.field_78288_b;
    }

    @Override
    public int getWidth() {
        long elapsed = System.currentTimeMillis() - startTime;
        String timeString = formatTime(elapsed);
        return mc.field_71466_p.func_78256_a("Stopwatch: " + timeString);
    }
}
