/*
 * Renders the FPS and CPS overlays together and checks how each HUD style frames them: RECTANGLE
 * draws one translucent rectangle per module, ROUNDED draws arcs through GL11 instead, and NONE
 * draws only the text. CPS is bound to F12 before FPS is toggled, so the one F12 press switches
 * both on.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.HudStyle;
import com.example.examplemod.module.impl.FPSOverlay;
import com.example.examplemod.module.impl.CPSMod;

import host.Host;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/** Each HUD text frame draws the toggled modules at their scale on the style's background. */
class HudRenderTest extends HostTest {

    @Test
    void hudFramesDrawToggledModulesScaledOnTheStyleBackground() {
        Host.joinSingleplayer();
        FPSOverlay fps = module(FPSOverlay.class);
        CPSMod cps = module(CPSMod.class);
        cps.setKeyCode(Keyboard.KEY_F12);
        toggle(fps); // both on F12
        // FPS at scale 2 pushes a (2, 2, 1) scale before its text, while CPS stays at (1, 1, 1).
        fps.scale.setValue(2.0);
        ConfigManager.hudStyle = HudStyle.RECTANGLE;
        Host.frame();
        Host.frame(); // CPS measures itself as it draws, after its background
        List<String> texts = mc.field_71466_p.drawnTexts();
        assertEquals(2, texts.size());
        assertTrue(texts.get(0).startsWith("FPS: ") && texts.get(1).startsWith("0 | 0"), texts.toString());
        assertArrayEquals(new float[] {2, 2, 1}, GlStateManager.scales.get(0));
        assertArrayEquals(new float[] {1, 1, 1}, GlStateManager.scales.get(1));
        // The FPS box spans x 3 to 5 + width + 2 and y 3 to 16; the CPS box starts 25 lower at y
        // 28, and both are 0x96000000.
        int right = 5 + fps.getWidth() + 2;
        assertArrayEquals(new int[] {3, 3, right, 16, 0x96000000}, Gui.drawnRects.get(0));
        assertArrayEquals(new int[] {3, 28, 7 + cps.getWidth(), 41, 0x96000000}, Gui.drawnRects.get(1));

        ConfigManager.hudStyle = HudStyle.ROUNDED;
        Host.frame();
        assertTrue(Gui.drawnRects.isEmpty());
        // Four arcs of 31 points each around the same box, for each module.
        assertEquals(2 * 124, GL11.vertices.size());
        // The first 124 vertices belong to the FPS box, and their x range matches the RECTANGLE
        // box, from 3 to right.
        DoubleSummaryStatistics xs = GL11.vertices.subList(0, 124).stream().mapToDouble(v -> v[0]).summaryStatistics();
        assertEquals(3, xs.getMin(), 1e-9);
        assertEquals(right, xs.getMax(), 1e-9);

        ConfigManager.hudStyle = HudStyle.NONE;
        Host.frame();
        // NONE draws no rectangles and no vertices, but both texts are still drawn.
        assertTrue(Gui.drawnRects.isEmpty() && GL11.vertices.isEmpty());
        assertEquals(2, mc.field_71466_p.drawn.size());
    }
}
