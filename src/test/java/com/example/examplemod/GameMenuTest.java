/*
 * Clicks through the custom pause menu and its options screen at fixed points of the 427x240 GUI
 * and checks which screen each click opens. pause clears the open screen before Escape, so each
 * check starts from the pause menu itself. clicksOpen reopens its starting screen before every
 * click, so one table of points and screen classes covers many buttons. The first test also walks
 * the quit confirmation for a single-player world and for a server; the second steps difficulty,
 * drags the FOV slider, and checks the options file after Done.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.CustomGameMenu;
import com.example.examplemod.gui.CustomGuiOptions;
import com.example.examplemod.gui.CustomMainMenu;
import com.example.examplemod.gui.ModernClickGUI;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiCustomizeSkin;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.gui.GuiShareToLan;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.client.gui.achievement.GuiAchievements;
import net.minecraft.client.gui.achievement.GuiStats;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.EnumDifficulty;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The pause menu and its options screen, clicked at the 427x240 GUI. */
class GameMenuTest extends HostTest {

    /** Closes what is open and presses Escape in game. */
    static GuiScreen pause() {
        // Closing first makes Escape open the pause menu rather than close whatever was open.
        mc.func_147108_a(null);
        Host.key(Keyboard.KEY_ESCAPE);
        // Returns whatever Escape opened, for the caller to check its type.
        return mc.field_71462_r;
    }

    static List<String> texts() {
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    /**
     * at and opens are paired by index, so opens needs at least as many entries as at; a null from
     * means a fresh pause menu each round.
     */
    static void clicksOpen(GuiScreen from, int[][] at, Class<?>... opens) {
        for (int i = 0; i < at.length; i++) {
            mc.func_147108_a(from == null ? pause() : from);
            Host.click(at[i][0], at[i][1]);
            assertInstanceOf(opens[i], mc.field_71462_r);
        }
    }

    @Test
    void pauseMenuOpensItsScreensAndQuitAsksFirst() {
        Host.joinSingleplayer();
        assertInstanceOf(CustomGameMenu.class, pause());
        Host.click(200, 110); // Back to Game
        assertNull(mc.field_71462_r);
        assertTrue(mc.field_71415_G);
        clicksOpen(null, new int[][] {{150, 130}, {260, 130}, {200, 155}, {150, 180}, {260, 180}},
            GuiAchievements.class, GuiStats.class, ModernClickGUI.class, CustomGuiOptions.class, GuiShareToLan.class);

        WorldClient world = mc.field_71441_e;
        GuiScreen menu = pause();
        Host.click(200, 206); // Save and Quit to Title
        assertTrue(texts().contains("Quit to Title"));
        // No returns to the same pause menu instance, not a new one.
        Host.click(250, 145); // No
        assertSame(menu, mc.field_71462_r);
        Host.click(200, 206);
        Host.click(100, 145); // Yes
        // Yes leaves the world, clears it from the client and shows the custom main menu.
        assertTrue(world.hasQuit());
        assertNull(mc.field_71441_e);
        assertInstanceOf(CustomMainMenu.class, mc.field_71462_r);

        // On a server the same button reads Disconnect, and Yes leads to the multiplayer list with
        // the main menu as its parent.
        Host.joinServer(new ServerData("A server", "127.0.0.1", false));
        pause();
        Host.click(200, 206);
        assertTrue(texts().contains("Disconnect"));
        Host.click(100, 145);
        assertInstanceOf(CustomMainMenu.class, ((GuiMultiplayer) mc.field_71462_r).parentScreen);
    }

    @Test
    void optionsOpenScreensStepDifficultySlideFovAndSave() throws Exception {
        Host.joinSingleplayer();
        GuiScreen menu = pause();
        Host.click(150, 180);
        GuiScreen options = mc.field_71462_r;
        clicksOpen(options, new int[][] {{100, 70}, {100, 95}, {100, 120}, {100, 145}, {300, 70}, {300, 95}, {300, 120}, {300, 145}},
            GuiVideoSettings.class, GuiControls.class, GuiLanguage.class, ScreenChatOptions.class,
            GuiScreenResourcePacks.class, GuiCustomizeSkin.class, GuiScreenOptionsSounds.class, GuiSnooper.class);

        mc.func_147108_a(options);
        // Difficulty steps Normal, Hard, Peaceful, and each click changes the world's difficulty
        // as well as the label.
        assertTrue(texts().contains("Difficulty: Normal"));
        Host.click(100, 180);
        assertEquals(EnumDifficulty.HARD, mc.field_71441_e.func_175659_aa());
        assertTrue(texts().contains("Difficulty: Hard"));
        Host.click(100, 180);
        assertEquals(EnumDifficulty.PEACEFUL, mc.field_71441_e.func_175659_aa());

        // A press mid-track gives 70, half way between the 30 and 110 ends reached below.
        Host.press(0, 293, 180); // the middle of the FOV slider's track
        assertEquals(70.0F, mc.field_71474_y.field_74334_X);
        // While held, the slider follows the mouse; past the right end it stops at 110, labelled
        // Quake Pro.
        Host.moveTo(400, 180);
        assertTrue(texts().contains("FOV: Quake Pro"));
        assertEquals(110.0F, mc.field_71474_y.field_74334_X);
        // Past the left end it stops at 30, and after release, moving to x 300 no longer changes
        // it.
        Host.moveTo(0, 180);
        Host.frame();
        Host.release(0, 0, 180);
        Host.moveTo(300, 180);
        assertTrue(texts().contains("FOV: 30"));
        assertEquals(30.0F, mc.field_71474_y.field_74334_X);

        Host.click(200, 220); // Done
        assertSame(menu, mc.field_71462_r);
        // The options file stores FOV scaled so 70 is 0 and 110 is 1: (30 - 70) / 40 gives the
        // saved -1.0.
        assertTrue(new String(Files.readAllBytes(new File(gameDir, "options.txt").toPath()), "UTF-8").contains("fov:-1.0"));
    }
}
