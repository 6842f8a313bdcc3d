/*
 * Drives the skin screen with clicks at GUI coordinates and checks the texts drawn each frame to
 * see which skins the list shows and which one is active. Skin PNGs are written into
 * SkinManager.SKIN_DIR before the screen opens. The helpers then find a row's label as the text
 * drawn after a skin's name, click a row at the y it was drawn at, and poll frames and ticks until
 * a name appears. The first test runs apply, reset, delete, download from a local SkinServer and
 * adding through the Swing file chooser, in that order, and each step relies on the files and
 * active skin the step before left. The second test checks which model is read for four image
 * sizes.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.CustomMainMenu.SkinManager;
import com.example.examplemod.gui.CustomMainMenu.StoredSkin;

import host.Host;
import host.SkinServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.network.NetworkPlayerInfo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The skin screen, in a window 680 px tall (a 427x340 GUI): at the default 427x240 the Apply
 * and Delete buttons lie under "Add from File..." and Done.
 */
class SkinChangerTest extends HostTest {
    /**
     * Copied from SkinManager.SKIN_DIR in tallWindow; write() puts the test skins here and the
     * tests read saved files back from it.
     */
    static File dir;

    @BeforeAll
    static void tallWindow() {
        dir = SkinManager.SKIN_DIR;
        // Runs once before all tests, so every screen in the class is laid out at this height. A
        // 427x340 GUI in 680 px gives a scale of 2, so Host turns a click at GUI (300, 260) into
        // display x 600, y 680 − 520 − 1 = 159.
        mc.field_71440_d = 680;
    }

    /** A skin whose opaque part starts at the arm's row; a slim one is clear right of x 54. */
    static void write(String name, int w, int h, boolean slim) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.RED);
        // Fills from row w * 20 / 64 across w columns, or w * 54 / 64 for slim: row 20 and 54
        // columns at width 64, row 40 and 108 at 128, row 10 and 27 at 32. The height h runs past
        // the image and is clipped.
        g.fillRect(0, w * 20 / 64, slim ? w * 54 / 64 : w, h);
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }

    static void open() {
        // Makes the same null call Host.start uses to show its first screen, so the click at GUI
        // (385, 18) always starts from one layout.
        mc.func_147108_a(null);
        Host.click(385, 18);
    }

    static List<String> texts() {
        // Renders one frame first, so the result reflects the last click or tick; row() relies on
        // the order of the drawn texts.
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    /** What the list shows under the name: its model, or that it is active. */
    static String row(String name) {
        List<String> t = texts();
        // The label is the string drawn right after the name, such as "Classic Model" or
        // "§a(Active)". The name has to be drawn: if it is absent, indexOf gives −1 and this
        // returns the first drawn text.
        return t.get(t.indexOf(name) + 1);
    }

    static void select(String name) {
        texts();
        // Clicks at GUI x 50, 4 below every drawn copy of the name, using the positions from the
        // frame texts() just rendered.
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) {
            if (d.text.equals(name)) {
                Host.click(50, (int) d.y + 4);
            }
        }
    }

    /** Runs ticks until the list shows the name, for at most 10 seconds. */
    static void waitListed(String name) throws Exception {
        // Each round runs a frame through texts(), then a tick and a 20 ms sleep, so work that
        // finishes between rounds shows up in the next frame. The assertion after the loop fails
        // the test if 500 rounds pass without the name.
        for (int i = 0; i < 500 && !texts().contains(name); i++) {
            Host.ticks(1);
            Thread.sleep(20);
        }
        assertTrue(texts().contains(name));
    }

    static StoredSkin skin(String name) {
        // Reads SkinManager.skins directly and returns null when no stored skin has the name.
        for (StoredSkin s : SkinManager.skins) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        return null;
    }

    @Test
    void skinsAreListedAppliedResetDeletedDownloadedAndAdded() throws Exception {
        write("Steve", 64, 64, false);
        write("Alex", 64, 64, true);
        open();
        // Steve fills the full width while Alex leaves columns 54 and up clear, so the rows read
        // Classic and Slim.
        assertEquals("Classic Model", row("Steve"));
        assertEquals("Slim Model", row("Alex"));
        select("Alex");
        // Apply acts on the row picked by select(). The active row then shows §a(Active) where its
        // model was shown, and the header names the skin.
        Host.click(300, 260); // Apply
        assertEquals("§a(Active)", row("Alex"));
        assertTrue(texts().contains("Active Skin: §aAlex"));
        Host.click(400, 310); // Done

        // After one tick in a world, the player info found by the player's id must give Alex's
        // stored location and "slim", so the choice reaches the game.
        EntityPlayerSP player = Host.joinSingleplayer();
        Host.ticks(1);
        NetworkPlayerInfo info = mc.func_147114_u().func_175102_a(player.func_110124_au());
        assertEquals(skin("Alex").location, info.func_178837_g());
        assertEquals("slim", info.func_178851_f());
        Host.leaveWorld();

        open();
        // Reset clears the active skin without picking another, so the header falls back to
        // §cDefault.
        Host.click(360, 280); // Reset
        assertTrue(texts().contains("Active Skin: §cDefault"));
        select("Steve");
        Host.click(300, 260);
        assertTrue(texts().contains("Active Skin: §aSteve"));
        // Deleting the active skin removes its PNG and its row, and the header goes back to
        // Default.
        Host.click(380, 260); // Delete
        assertFalse(new File(dir, "Steve.png").exists());
        assertFalse(texts().contains("Steve"));
        assertTrue(texts().contains("Active Skin: §cDefault"));

        // One blank 64x32 PNG serves both as the download's response and as the file picked later,
        // and both saved copies must equal these bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        // The server serves the bytes under the name Notch. The property is set before Download is
        // clicked, and waitListed runs inside the try so the server stays open until the skin is
        // listed.
        try (SkinServer server = new SkinServer(Collections.singletonMap("Notch", png.toByteArray()))) {
            System.setProperty("kruth.skinServer", server.url());
            Host.click(250, 70); // the name field
            Host.type("Notch");
            Host.click(350, 95); // Download
            waitListed("Notch");
        }
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(dir, "Notch.png").toPath()));

        // Written to gameDir rather than dir, so a Picked.png in dir can only come from the screen
        // copying it.
        File picked = new File(gameDir, "Picked.png");
        Files.write(picked.toPath(), png.toByteArray());
        Host.click(200, 310); // Add from File...
        JFileChooser chooser = null;
        // Polls every 20 ms, up to 500 times, for a showing JDialog whose first content component
        // is a JFileChooser, because Host.click returns before the dialog appears.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        assertNotNull(chooser, "no file chooser shown");
        // A final copy is needed because the lambda cannot capture chooser, which the loop
        // reassigns.
        final JFileChooser shown = chooser;
        // Runs on the Swing event thread, as Swing expects for its components; approveSelection
        // closes the dialog as an approved choice.
        SwingUtilities.invokeAndWait(() -> {
            shown.setSelectedFile(picked);
            shown.approveSelection();
        });
        // The copy is listed under the file's name without .png.
        waitListed("Picked");
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(dir, "Picked.png").toPath()));
    }

    @Test
    void modelIsReadFromTheArmPixelOfEachSize() throws Exception {
        // Old is 64x32 and Odd is 32x32, and both get the slim gap, at (54, 20) and (27, 10). Both
        // are still expected to read Classic, while the 128 pair follows the gap at column 108.
        write("Old", 64, 32, true);
        write("Hd", 128, 128, false);
        write("HdSlim", 128, 128, true);
        write("Odd", 32, 32, true);
        open();
        assertEquals(Arrays.asList("Classic Model", "Classic Model", "Slim Model", "Classic Model"),
            Arrays.asList(row("Old"), row("Hd"), row("HdSlim"), row("Odd")));
    }
}
