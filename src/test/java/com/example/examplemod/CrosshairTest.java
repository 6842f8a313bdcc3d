/*
 * Drives the crosshair module and its editor through the host. Results are checked against the
 * rectangles the GUI layer recorded and the module's own fields. The first test compares the four
 * drawn arms with the centre of the 427x240 screen while the module is toggled off, on, then off.
 * The second reaches the editor two ways from the click GUI (right-click after a search, then the
 * gear). It paints and erases a cell, drags colour sliders, switches back to standard mode, and
 * ends on Escape returning to the click GUI.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.GuiCrosshairEditor;
import com.example.examplemod.gui.ModuleSettingsScreen;
import com.example.examplemod.module.impl.CrosshairMod;

import host.Host;

import java.util.Arrays;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The crosshair in game, and its editor from the click GUI. */
class CrosshairTest extends HostTest {

    static boolean drawn(int... rect) {
        // Only the first four numbers of each recorded rectangle are compared, its corners, so
        // anything recorded after them is ignored.
        return Gui.drawnRects.stream().anyMatch(r -> Arrays.equals(Arrays.copyOf(r, 4), rect));
    }

    @Test
    void crosshairIsDrawnAtTheScreenCentreWhileOn() {
        Host.joinSingleplayer();
        CrosshairMod crosshair = module(CrosshairMod.class);
        Host.frame();
        // An empty record before the toggle proves the rectangles checked next come from the
        // module.
        assertTrue(Gui.drawnRects.isEmpty());
        toggle(crosshair);
        Host.frame();
        // Centre (213, 120) of 427x240; each arm starts 3 out, is 10 long and 2 wide.
        assertTrue(drawn(216, 119, 226, 121) && drawn(200, 119, 210, 121));
        assertTrue(drawn(212, 123, 214, 133) && drawn(212, 107, 214, 117));
        toggle(crosshair);
        Host.frame();
        assertTrue(Gui.drawnRects.isEmpty());
    }

    static GuiScreen openClickGui() {
        // Twenty frames let the opening finish before any click; ClickGuiTest has it pass 0.9 on
        // the 19th.
        for (int i = 0; i < 20; i++) {
            Host.frame();
        }
        return mc.field_71462_r;
    }

    @Test
    void crosshairSettingsOpenItsEditor() {
        Host.joinSingleplayer();
        CrosshairMod c = module(CrosshairMod.class);
        Host.key(Keyboard.KEY_RSHIFT);
        GuiScreen gui = openClickGui();
        // FPSOverlay has no editor of its own and opens the generic settings screen, in contrast
        // to the crosshair below.
        Host.rightClick(60, 99); // FPSOverlay, first in the grid
        assertInstanceOf(ModuleSettingsScreen.class, mc.field_71462_r);
        // Setting the saved screen back reuses the same click GUI instance for each step.
        mc.func_147108_a(gui);
        openClickGui();
        Host.click(330, 0); // the search box
        Host.type("cross");
        // After searching "cross", the crosshair module fills the first cell, where FPSOverlay
        // was.
        Host.rightClick(60, 99);
        assertInstanceOf(GuiCrosshairEditor.class, mc.field_71462_r);
        mc.func_147108_a(gui);
        openClickGui();
        Host.click(133, 99); // its gear
        assertInstanceOf(GuiCrosshairEditor.class, mc.field_71462_r);

        Host.click(50, 230); // Mode
        assertTrue(c.isCustomMode);
        Host.click(240, 160); // Clear Grid
        assertFalse(c.customPattern[8][8]);
        Host.press(0, 33, 50); // cell (0, 0), painted while held
        Host.frame();
        Host.release(0, 33, 50);
        assertTrue(c.customPattern[0][0]);
        Host.press(1, 33, 50); // erased with the right button
        Host.frame();
        Host.release(1, 33, 50);
        assertFalse(c.customPattern[0][0]);
        Host.press(0, 308, 55); // Red, 85 px into its 170
        Host.frame();
        Host.release(0, 308, 55);
        // 85 of 170 px is half the track; over a 0..255 range that is 127.5, which NumberSetting's
        // step rounding takes to 128.
        assertEquals(128, c.red.getValue());
        double green = c.green.getValue();
        Host.press(0, 308, 55); // dragged on over Green, Red keeps the drag: 127 px in
        Host.frame();
        Host.moveTo(350, 75);
        Host.frame();
        Host.release(0, 350, 75);
        // 127 of 170 px gives 190.5, which rounds to 191, while Green stays put because the drag
        // belongs to the slider it began on.
        assertEquals(191, c.red.getValue());
        assertEquals(green, c.green.getValue());
        Host.click(50, 230);
        // The second Mode click leaves custom mode, so Dot is toggled in standard mode.
        Host.click(300, 220); // Dot, in standard mode
        assertFalse(c.isCustomMode);
        assertTrue(c.dot.isEnabled());
        Host.key(Keyboard.KEY_ESCAPE);
        // Escape returns to the click GUI saved earlier rather than closing to no screen.
        assertSame(gui, mc.field_71462_r);
    }
}
