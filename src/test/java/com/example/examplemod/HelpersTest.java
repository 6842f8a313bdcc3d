/*
 * Checks three helpers by reading back what they produce: an SVG rendered into a registered
 * dynamic texture, a time-based animation value, and a colour setting that switches between an
 * explicit colour and a rainbow. Each test builds the object, drives it, then inspects pixels,
 * returned floats or colours.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.settings.ColorSetting;
import com.example.examplemod.util.AnimationUtil;
import com.example.examplemod.util.SvgUtil;

import java.awt.Color;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;

/** The SVG loader, the animation helper and the colour setting. */
class HelpersTest extends HostTest {

    @Test
    void svgIsRenderedToARegisteredTexture() {
        // half.svg is 4x4 with its left half red: drawn at 8x6 it is stretched to fill.
        ResourceLocation loc = SvgUtil.loadSvg("test/half.svg", 8, 6);
        // The returned location is looked up in the texture manager, and the cast expects loadSvg
        // to have registered a DynamicTexture under it.
        DynamicTexture tex = (DynamicTexture) mc.func_110434_K().func_110581_b(loc);
        // The pixel array is row-major, 8 wide and 6 tall, so it holds 48 entries.
        assertEquals(8 * 6, tex.func_110565_c().length);
        // Index 8 * 5 + 1 is row 5, column 1, in the left half, so it is opaque red; index 8 * 5 +
        // 6 is column 6, in the right half, so it is 0.
        assertEquals(0xFFFF0000, tex.func_110565_c()[8 * 5 + 1]);
        assertEquals(0, tex.func_110565_c()[8 * 5 + 6]);
        // A file that does not exist and one that cannot be parsed both give null instead of a
        // location.
        assertNull(SvgUtil.loadSvg("test/missing.svg", 8, 8));
        assertNull(SvgUtil.loadSvg("test/broken.svg", 8, 8));
    }

    @Test
    void animateMovesTowardTargetNeverPast() throws InterruptedException {
        // t0 is read before construction, so elapsed is an upper bound on the time the helper
        // could have counted.
        long t0 = System.currentTimeMillis();
        AnimationUtil a = new AnimationUtil(0);
        Thread.sleep(50);
        // Moving 100 over 1000 ms is 0.1 per ms, so after at least 50 ms the value is at least 5
        // and at most elapsed * 0.1.
        float v = a.animate(100, 1000); // 0.1 per millisecond
        long elapsed = System.currentTimeMillis() - t0;
        assertTrue(v >= 5 && v <= elapsed * 0.1F + 1e-3F, v + " after " + elapsed);
        Thread.sleep(5);
        // With a 1 ms duration, 5 ms would overshoot, so the result lands exactly on the target,
        // also when the target moves down to -5.
        assertEquals(100, a.animate(100, 1), 0);
        Thread.sleep(5);
        assertEquals(-5, a.animate(-5, 1), 0);
    }

    @Test
    void colorIsExplicitOrRainbowKeepingAlpha() {
        ColorSetting c = new ColorSetting("Color", 10, 20, 30, 40, false);
        assertEquals(new Color(10, 20, 30, 40), c.getColor());
        c.rainbowSetting.setValue(true);
        Color rainbow = c.getColor();
        // The rainbow colour is checked in HSB: full saturation and brightness and alpha 255,
        // while getAlphaFloat still reports the stored 40 / 255.
        float[] hsb = Color.RGBtoHSB(rainbow.getRed(), rainbow.getGreen(), rainbow.getBlue(), null);
        assertEquals(255, rainbow.getAlpha());
        assertEquals(1F, hsb[1]);
        assertEquals(1F, hsb[2]);
        assertEquals(40 / 255F, c.getAlphaFloat(), 1e-6F);

        // Setting an explicit colour switches rainbow off again.
        c.setColor(new Color(1, 2, 3, 4));
        assertFalse(c.rainbowSetting.isEnabled());
        assertEquals(new Color(1, 2, 3, 4), c.getColor());
        // An alpha of 300 is past 255, yet getAlphaFloat gives exactly 1.
        c.setAlpha(300);
        assertEquals(1F, c.getAlphaFloat(), 0);
    }
}
