/*
 * Drives the HUD editor opened from the click GUI's H button: a module's box is dragged with the
 * mouse, scaled with the wheel, a second module is dragged, and Escape leaves while the position
 * is written to the config. Both modules are switched on through F12, so the stopwatch is unbound
 * before the second press, which then flips only the direction module.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.examplemod.gui.HudEditorScreen;
import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.module.impl.DirectionMod;
import com.example.examplemod.module.impl.Stopwatch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Host;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The HUD editor, from the click GUI's "H" button. */
class HudEditorTest extends HostTest {

    @Test
    void editorDragsAndScalesModulesAndSavesOnLeaving() throws IOException {
        DirectionMod dir = module(DirectionMod.class);
        Stopwatch watch = module(Stopwatch.class);
        Host.joinSingleplayer();
        toggle(watch); // its box: one text line at (0, 0)
        watch.setKeyCode(Keyboard.KEY_NONE);
        toggle(dir); // its box: "Facing: South (000.0°)" at (5, 30), 132x9
        ModernClickGUI gui = ClickGuiTest.openGui(19);
        ClickGuiTest.clickOn("H", 0, 2, -4);
        assertInstanceOf(HudEditorScreen.class, mc.field_71462_r);

        // The press at (10, 33) falls inside the direction box at (5, 30); moving by (95, 70) to
        // (105, 103) puts the box at (100, 100).
        Host.press(0, 10, 33);
        Host.moveTo(105, 103);
        Host.release(0, 105, 103);
        // Moving after the release checks that the box no longer follows the mouse.
        Host.moveTo(5, 5);
        assertEquals(100, dir.getX());
        assertEquals(100, dir.getY());

        // Each notch of 120 changes the scale by 0.1: 1.0 to 1.1, two notches down to 0.9, and 25
        // notches up would pass 3.4 but stop at 3.0.
        Host.wheel(110, 105, 120);
        assertEquals(1.1, dir.scale.getValue());
        Host.wheel(110, 105, -120);
        Host.wheel(110, 105, -120);
        assertEquals(0.9, dir.scale.getValue());
        for (int i = 0; i < 25; i++) {
            Host.wheel(110, 105, 120);
        }
        assertEquals(3.0, dir.scale.getValue());

        // The stopwatch line sits at (0, 0); pressing at (20, 4) and dragging 200 down sets its y
        // to 200.
        Host.press(0, 20, 4);
        Host.moveTo(20, 204);
        Host.release(0, 20, 204);
        assertEquals(200, watch.getY());

        // Escape returns to the same click GUI instance, and the saved Direction entry then holds
        // the dragged x and y.
        Host.key(Keyboard.KEY_ESCAPE);
        assertSame(gui, mc.field_71462_r);
        JsonObject saved = new JsonParser().parse(ClickGuiTest.config()).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("Direction");
        assertEquals(100, saved.get("x").getAsInt());
        assertEquals(100, saved.get("y").getAsInt());
    }
}
