/*
 * Drives the custom title screen through the host at a 427x240 GUI. Each step reopens the title by
 * showing a null screen, clicks fixed coordinates, and checks the next screen, the frame's drawn
 * texts, the textures it bound, and the files written under kc_config in the game directory.
 * texts() and bound() draw a fresh frame before reading the host's recorders. flakeY() reads the
 * rectangles of the frame already drawn, so a Host.frame() must come first. The tests cover the
 * buttons, snow and logo, the background picker with its saved choice, and adding and logging into
 * an offline account.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.CustomMainMenu;
import com.example.examplemod.gui.CustomMainMenu.GuiAccountSelector;
import com.example.examplemod.gui.CustomMainMenu.GuiAddOffline;
import com.example.examplemod.gui.CustomMainMenu.GuiChangeBackground;
import com.example.examplemod.gui.CustomMainMenu.GuiSkinChanger;

import host.Host;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;

/** The title screen, backgrounds and accounts, clicked at the 427x240 GUI. */
class MainMenuTest extends HostTest {

    /**
     * Showing null makes the title current again; the returned screen is whatever that leaves
     * open, which the tests expect to be the custom menu.
     */
    static GuiScreen title() {
        mc.func_147108_a(null);
        return mc.field_71462_r;
    }

    static List<String> texts() {
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    /** Whether the next frame binds a texture whose path holds part. */
    static boolean bound(String part) {
        Host.frame();
        for (ResourceLocation r : mc.func_110434_K().bindings) {
            if (r.func_110623_a().contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The top of the first flake (a white rectangle at most 3 px wide) the last frame drew. */
    static int flakeY() {
        for (int[] r : Gui.drawnRects) {
            // Low 24 bits all set means white at any alpha, and r[2] - r[0] is the width: a
            // rectangle from x 40 to 42 is 2 wide and counts, while a wide white bar is skipped.
            if ((r[4] & 0xFFFFFF) == 0xFFFFFF && r[2] - r[0] <= 3) {
                return r[1];
            }
        }
        throw new AssertionError("no snow");
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(gameDir, path).toPath()), "UTF-8");
    }

    @Test
    void titleScreenOpensItsScreensShowsSessionSnowAndLogo() throws Exception {
        // The logo is written before title() so the menu finds it as it opens; a bound
        // dynamic/kc_logo_ texture then shows it was loaded.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", new File(gameDir, "kc_config/logo.png"));
        GuiScreen menu = title();
        assertInstanceOf(CustomMainMenu.class, menu);
        assertTrue(bound("dynamic/kc_logo_"));
        assertTrue(mc.field_71466_p.drawnTexts().contains(mc.func_110432_I().func_111285_a()));
        // One tick places the snow and five more must carry the first flake down; a larger y is
        // lower on screen.
        Host.ticks(1);
        Host.frame();
        int y = flakeY();
        Host.ticks(5);
        Host.frame();
        assertTrue(flakeY() > y);

        // Pairs by index: at[i] is the click that must open opens[i], so (200, 150) opens the
        // world list and (60, 20) the account selector. The title is reopened before each click so
        // no click lands on the previous screen.
        int[][] at = {{200, 150}, {200, 178}, {335, 18}, {310, 18}, {385, 18}, {60, 20}};
        Class<?>[] opens = {GuiSelectWorld.class, GuiMultiplayer.class, GuiOptions.class, GuiChangeBackground.class,
            GuiSkinChanger.class, GuiAccountSelector.class};
        for (int i = 0; i < at.length; i++) {
            menu = title();
            Host.click(at[i][0], at[i][1]);
            assertInstanceOf(opens[i], mc.field_71462_r);
        }

        menu = title();
        Host.click(360, 18); // the link: no browser here, the click ends quietly
        assertSame(menu, mc.field_71462_r);
        // The button at (410, 18) stops the client, which the host reports through isRunning().
        Host.click(410, 18);
        assertFalse(mc.isRunning());
    }

    @Test
    void backgroundChoiceIsSavedAndShownAndTheCrossGoesBack() throws Exception {
        title();
        Host.click(310, 18);
        // The §l prefix marks the current choice, so a fresh config shows Default in bold.
        assertTrue(texts().containsAll(Arrays.asList("Default", "Christmas", "Kruth", "Forest", "§lDefault")));
        Host.click(50, 75); // the Christmas row
        Host.click(290, 210); // Apply
        assertInstanceOf(CustomMainMenu.class, mc.field_71462_r);
        // The Christmas choice is drawn with gui/3bg.png and saved as the lowercase key christmas.
        assertTrue(bound("gui/3bg.png"));
        assertTrue(read("kc_config/background_config.json").contains("\"christmas\""));

        GuiScreen menu = mc.field_71462_r;
        Host.click(310, 18);
        assertTrue(texts().contains("§lChristmas"));
        // The count is taken before the cross is clicked, so the check demands exactly one
        // resource reload and a return to the same menu object.
        int reloads = mc.resourceReloads;
        Host.click(410, 18);
        assertSame(menu, mc.field_71462_r);
        assertEquals(reloads + 1, mc.resourceReloads);
    }

    @Test
    void offlineAccountIsSavedListedAndLoggedIn() throws Exception {
        GuiScreen menu = title();
        Host.click(60, 20);
        Host.click(260, 210); // Add Offline
        // With an empty name the screen must stay open and no accounts file may be written.
        Host.click(200, 140); // Add Account with no name: ignored
        assertInstanceOf(GuiAddOffline.class, mc.field_71462_r);
        assertFalse(new File(gameDir, "kc_config/accounts.json").exists());
        Host.type("Alex");
        Host.click(200, 140);
        assertInstanceOf(GuiAccountSelector.class, mc.field_71462_r);
        // The expected id is the standard offline-player UUID: a name-based UUID of OfflinePlayer:
        // followed by the name, encoded as UTF-8.
        String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes("UTF-8")).toString();
        String json = read("kc_config/accounts.json");
        assertTrue(json.contains("\"Alex\"") && json.contains(uuid), json);
        assertTrue(texts().containsAll(Arrays.asList("Alex", "offline")));

        // Selecting the row, pressing Login and going Back must return to the original menu object
        // with the session switched to this UUID and the new name drawn.
        Host.click(200, 55); // its row
        Host.click(150, 210); // Login
        Host.click(30, 20); // Back
        assertSame(menu, mc.field_71462_r);
        assertEquals(uuid, mc.func_110432_I().func_148255_b());
        assertTrue(texts().contains("Alex"));
    }
}
