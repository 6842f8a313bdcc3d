/*
 * Checks the JSON config round trip against a running client. A file is written before start so
 * the load can be checked, then changes made through the click GUI and HUD editor are read back
 * from disk. A second test runs a separate game process in its own directory, with a file that
 * names an unknown style, and checks what that process left behind at exit. The helpers write a
 * minimal one-module file and parse back either the whole file or one module's entry.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.HudEditorScreen;
import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.module.HudStyle;
import com.example.examplemod.module.impl.FullBright;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Host;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** kc_config/config.json is read when the client starts and written when it changes. */
class ConfigTest extends HostTest {

    /** Hides HostTest's: the config is saved before the game, and the client with it, starts. */
    @BeforeAll
    static void startGame() throws IOException {
        // The file is written before Host.start, so these values can only come from the load at
        // start.
        write(gameDir, "RECTANGLE", "FullBright", "\"toggled\":true,\"x\":7,\"y\":9,\"keyCode\":33");
        mc = Host.start(gameDir);
    }

    static void write(File dir, String style, String module, String entry) throws IOException {
        File file = new File(dir, "kc_config/config.json");
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            // The JSON is built by hand and style and entry go in unescaped, so callers must pass
            // text that already forms valid JSON.
            w.write("{\"hudStyle\":\"" + style + "\",\"modules\":{\"" + module + "\":{" + entry + "}}}");
        }
    }

    static JsonObject saved(File dir) throws IOException {
        try (Reader r = new FileReader(new File(dir, "kc_config/config.json"))) {
            // The file is parsed fresh on each call, so every read sees what the client last
            // wrote.
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    static JsonObject saved(File dir, String module) throws IOException {
        // Gives null when the module has no entry; a file with no modules object makes this throw
        // instead.
        return saved(dir).getAsJsonObject("modules").getAsJsonObject(module);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            Host.frame();
        }
    }

    @Test
    void readAtStartWrittenWhenTheHudEditorClosesAndTheStyleChanges() throws IOException {
        FullBright bright = module(FullBright.class);
        assertTrue(bright.isToggled());
        // The load also turned FullBright on in effect, not just in its flag: the game setting it
        // drives already reads 100.
        assertEquals(100F, mc.field_71474_y.field_74333_Y);
        assertEquals(7, bright.getX());
        assertEquals(9, bright.getY());
        assertEquals(33, bright.getKeyCode());
        assertEquals(HudStyle.RECTANGLE, ConfigManager.hudStyle);

        Host.joinSingleplayer();
        Host.key(Keyboard.KEY_RSHIFT);
        frames(20);
        Host.click(60, 99); // FPSOverlay, first in the grid, turns on
        Host.click(10, 237); // Edit HUD
        assertInstanceOf(HudEditorScreen.class, mc.field_71462_r);
        // Turning FPSOverlay on in the click GUI does not write it; the file changes only once the
        // HUD editor closes.
        assertFalse(saved(gameDir).getAsJsonObject("modules").has("FPSOverlay"));
        Host.key(Keyboard.KEY_ESCAPE);
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
        assertTrue(saved(gameDir, "FPSOverlay").get("toggled").getAsBoolean());

        frames(20);
        Host.click(10, 220); // Style
        // One Style click takes RECTANGLE to NONE, the same order ClickGuiTest steps through.
        assertEquals("NONE", saved(gameDir).get("hudStyle").getAsString());
    }

    @Test
    void writtenAtExitAndAnUnknownStyleStopsTheLoad() throws Exception {
        File dir = new File(gameDir, "child");
        // NEON is not a style, so the load stops there and FPSOverlay's x 50, y 60 are never
        // applied.
        write(dir, "NEON", "FPSOverlay", "\"toggled\":true,\"x\":50,\"y\":60");
        Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Dminecraft.gameDir=" + dir,
                ConfigExitMain.class.getName()).redirectErrorStream(true)
                .redirectOutput(new File(dir, "out.txt")).start();
        // Waits at most 60 seconds, so a hung child fails the test rather than blocking it.
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, game.exitValue());

        // ConfigExitMain's B press turned FullBright on, and the save at exit put that in the
        // file.
        assertTrue(saved(dir, "FullBright").get("toggled").getAsBoolean());
        JsonObject fps = saved(dir, "FPSOverlay");
        // The skipped entry leaves FPSOverlay off at x 5, and the style is saved as ROUNDED, not
        // NEON.
        assertFalse(fps.get("toggled").getAsBoolean());
        assertEquals(5, fps.get("x").getAsInt());
        assertEquals("ROUNDED", saved(dir).get("hudStyle").getAsString());
    }
}
