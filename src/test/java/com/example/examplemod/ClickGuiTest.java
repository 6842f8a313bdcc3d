package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.module.HudStyle;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.impl.FPSOverlay;

import host.Host;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.gui.FontRenderer;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/**
 * The click GUI, opened with Right Shift in game. At the 427x240 GUI size its 465x280 panel
 * starts at (-19, -20): the grid's first button is at (47, 83), the search box at (316, -8).
 * Its "H" button is taken in HudEditorTest.
 */
class ClickGuiTest extends HostTest {

    /** Right Shift in a world, then that many frames (the opening passes 0.9 on the 19th). */
    static ModernClickGUI openGui(int frames) {
        if (mc.field_71441_e == null) {
            Host.joinSingleplayer();
        }
        mc.func_147108_a(null);
        Host.key(Keyboard.KEY_RSHIFT);
        for (int i = 0; i < frames; i++) {
            Host.frame();
        }
        return (ModernClickGUI) mc.field_71462_r;
    }

    /** Draws a frame and gives where it drew the text (null if it did not). */
    static FontRenderer.Drawn drawn(String text) {
        Host.frame();
        return mc.field_71466_p.drawn.stream().filter(d -> d.text.equals(text)).findFirst().orElse(null);
    }

    static boolean shown(String text) {
        return drawn(text) != null;
    }

    /** Presses and releases the button on the text the next frame draws, at (dx, dy) from its corner. */
    static void clickOn(String text, int button, int dx, int dy) {
        FontRenderer.Drawn d = drawn(text);
        Host.press(button, (int) d.x + dx, (int) d.y + dy);
        Host.release(button, (int) d.x + dx, (int) d.y + dy);
    }

    static String config() throws IOException {
        return new String(Files.readAllBytes(new File(gameDir, "kc_config/config.json").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void clickGuiFiltersTogglesAndOpensScreens() throws IOException {
        Module fps = module(FPSOverlay.class);
        boolean on = fps.isToggled();
        ModernClickGUI gui = openGui(17);
        // A name ends in ".." before the gear: 52 px, 8 letters of the stand-in's font
        clickOn("FPSOverl..", 0, 2, 2); // 18th frame: 1 - 0.88^18 = 0.8998
        assertEquals(on, fps.isToggled());
        clickOn("FPSOverl..", 0, 2, 2); // 19th frame: 0.912
        assertEquals(!on, fps.isToggled());

        clickOn("Player", 0, 2, 2);
        assertTrue(shown("ToggleSp.."));
        assertFalse(shown("FullBrig.."));
        Host.click(330, 2);
        Host.type("BRIGHT"); // searches every tab
        assertTrue(shown("FullBrig.."));
        assertFalse(shown("ToggleSp.."));
        Host.key(Keyboard.KEY_ESCAPE); // the focused box takes it
        assertSame(gui, mc.field_71462_r);
        Host.rightClick(330, 2);
        assertTrue(shown("ToggleSp.."));
        assertFalse(shown("FullBrig.."));

        for (HudStyle style : new HudStyle[] {HudStyle.RECTANGLE, HudStyle.NONE, HudStyle.ROUNDED}) {
            clickOn("S", 0, 2, 2);
            assertEquals(style, ConfigManager.hudStyle);
            assertTrue(config().contains("\"hudStyle\": \"" + style + "\""));
        }

        Host.key(Keyboard.KEY_ESCAPE); // the click on "S" took the box's focus
        assertNull(mc.field_71462_r);

        openGui(19);
        clickOn("FPSOverl..", 0, 62, 4); // the gear, 56 px right of the name
        assertTrue(shown("FPSOVERLAY"));
        Host.key(Keyboard.KEY_ESCAPE);
        openGui(19);
        assertFalse(shown("MotionBl..")); // 25 modules in 9 rows: the last is below the list
        Host.wheel(200, 150, -1200);
        for (int i = 0; i < 60; i++) {
            Host.frame();
        }
        clickOn("MotionBl..", 1, 2, 2);
        assertTrue(shown("MOTIONBLUR"));
    }

    @Test
    void listTakesClicksOnlyWhereShownAndSearchStartsAtTop() {
        Module fps = module(FPSOverlay.class);
        boolean toggled = fps.isToggled();
        openGui(19);
        Host.wheel(200, 150, -120); // 30 px: the first row (47..147, 53..85) goes under the tabs
        for (int i = 0; i < 60; i++) {
            Host.frame();
        }
        Host.click(100, 75);
        assertEquals(toggled, fps.isToggled());

        Host.click(330, 2);
        Host.type("z");
        assertEquals(95, drawn("Zoom").y); // at once in the first row: 83 + 12
    }
}
