/*
 * Switches each HUD module on in a joined world and checks what it draws: text, with its x and
 * colour from the font renderer's record, and rectangle colours from Gui.drawnRects. flip binds a
 * module to F12, presses the key and unbinds it, so each test turns on only its own module, and
 * allOff turns off whatever is still on after each test. texts renders one frame and returns its
 * strings; drawn, textColor and rectColor read that same record without rendering, so they must
 * come after a frame.
 */
package com.example.examplemod;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.Module;
import com.example.examplemod.module.ModuleManager;
import com.example.examplemod.module.impl.CPSMod;
import com.example.examplemod.module.impl.DirectionMod;
import com.example.examplemod.module.impl.FPSOverlay;
import com.example.examplemod.module.impl.KeystrokesMod;
import com.example.examplemod.module.impl.PackDisplayMod;
import com.example.examplemod.module.impl.ReachDisplay;
import com.example.examplemod.module.impl.ServerInfoOverlay;
import com.example.examplemod.module.impl.Stopwatch;
import com.mojang.authlib.GameProfile;

import host.Host;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** Each HUD module toggled in game (one at a time) and read from what it draws. */
class HudModulesTest extends HostTest {

    /** Toggles the module with F12 and unbinds it again, so the next toggle flips only its own. */
    static <T extends Module> T flip(T m) {
        toggle(m);
        m.setKeyCode(Keyboard.KEY_NONE);
        return m;
    }

    /** Cleanup only: whatever a test left on (even when it failed) is off for the next one. */
    @AfterEach
    void allOff() {
        // onToggle is called directly on each enabled module, so no key binding is needed to
        // switch it off.
        for (Module m : ModuleManager.getModules()) {
            if (m.isToggled()) {
                m.onToggle();
            }
        }
    }

    /**
     * A fresh frame is rendered first, so the list reflects the settings as they are now.
     */
    static List<String> texts() {
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    /**
     * The index follows the order of draw calls in the last rendered frame.
     */
    static FontRenderer.Drawn drawn(int i) {
        return mc.field_71466_p.drawn.get(i);
    }

    /**
     * The first drawn text equal to the string gives the colour; if it was not drawn, the test
     * fails with that text as the message.
     */
    static int textColor(String text) {
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) {
            if (d.text.equals(text)) {
                return d.color;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * A rectangle is found by its top-left corner; index 4 of the entry holds its colour.
     */
    static int rectColor(int x, int y) {
        for (int[] r : Gui.drawnRects) {
            if (r[0] == x && r[1] == y) {
                return r[4];
            }
        }
        throw new AssertionError(x + "," + y);
    }

    @Test
    void fpsOverlayColoursTheFramesOfTheLastSecond() throws Exception {
        Host.joinSingleplayer();
        flip(module(FPSOverlay.class));
        // After sleeping just over a second, earlier frames have left the one-second window, so
        // the n-th frame drawn next shows "FPS: n".
        Thread.sleep(1001);
        for (int n = 1; n <= 60; n++) {
            assertEquals(asList("FPS: " + n), texts());
            // The colour steps from red below 30 to yellow from 30 to green from 60: frame 29 is
            // 0xFF5555 and frame 30 is 0xFFFF55.
            assertEquals(n >= 60 ? 0x55FF55 : n >= 30 ? 0xFFFF55 : 0xFF5555, drawn(0).color, "at " + n);
        }
    }

    @Test
    void cpsCountsPressesOfTheLastSecond() throws Exception {
        Host.joinSingleplayer();
        CPSMod cps = flip(module(CPSMod.class));
        for (int i = 0; i < 3; i++) {
            // Three left clicks and one right click read "3 | 1 CPS"; turning off showRight drops
            // the right count, and showLabel drops " CPS".
            Host.click(100, 100);
        }
        Host.rightClick(100, 100);
        assertEquals(asList("3 | 1 CPS"), texts());
        cps.showRight.setEnabled(false);
        assertEquals(asList("3 CPS"), texts());
        cps.showLabel.setEnabled(false);
        // After 1.1 s the earlier clicks have left the window, so one new click reads "1" alone.
        Thread.sleep(1100);
        Host.click(100, 100);
        assertEquals(asList("1"), texts());
    }

    @Test
    void keystrokesLightHeldKeysCountClicksAndTheme() {
        Host.joinSingleplayer();
        KeystrokesMod ks = flip(module(KeystrokesMod.class));
        Host.keyDown(Keyboard.KEY_W);
        Host.keyDown(Keyboard.KEY_SPACE);
        // Press, frame, release, frame, press again: the left button has two presses and the right
        // none, which read "2 CPS" and "0 CPS".
        Host.press(0, 100, 100);
        Host.frame();
        Host.release(0, 100, 100);
        Host.frame();
        Host.press(0, 100, 100);
        for (int i = 0; i < 8; i++) {
            Host.frame();
        }
        // Lit is white at alpha 0xB2 and dark is black at 0x64; keys are found by corner: W (22,
        // 0), A (0, 22), LMB (0, 44), RMB (33, 44), SPACE (0, 68).
        int lit = 0xB2FFFFFF, dark = 0x64000000;
        // W, SPACE and LMB lit with black text; A and RMB dark with white text.
        assertEquals(asList(lit, lit, lit, dark, dark), asList(rectColor(22, 0), rectColor(0, 68),
                rectColor(0, 44), rectColor(0, 22), rectColor(33, 44)));
        // A lit key's text is opaque black and a dark key's text is white (-1).
        assertEquals(asList(0xFF000000, -1, -1), asList(textColor("W"), textColor("A"), textColor("RMB")));
        assertTrue(mc.field_71466_p.drawnTexts().containsAll(asList("2 CPS", "0 CPS")));

        // Under CHROMA a lit key's background becomes fully opaque with white text, and a dark key
        // keeps the dark background but gets text that is not white.
        ks.currentTheme = KeystrokesMod.Theme.CHROMA;
        Host.frame();
        assertEquals(0xFF, rectColor(22, 0) >>> 24);
        assertEquals(-1, textColor("W"));
        assertEquals(dark, rectColor(0, 22));
        assertNotEquals(-1, textColor("A"));
        // Under OUTLINE both backgrounds have colour 0 and the text is white whether or not the
        // key is held.
        ks.currentTheme = KeystrokesMod.Theme.OUTLINE;
        Host.frame();
        assertEquals(asList(0, 0, -1, -1), asList(rectColor(22, 0), rectColor(0, 22), textColor("W"), textColor("A")));

        ks.currentTheme = KeystrokesMod.Theme.BLACK_WHITE;
        // Releasing W, SPACE and the left button returns W and LMB to the dark colour under
        // BLACK_WHITE.
        Host.keyUp(Keyboard.KEY_W);
        Host.keyUp(Keyboard.KEY_SPACE);
        Host.release(0, 100, 100);
        for (int i = 0; i < 8; i++) {
            Host.frame();
        }
        assertEquals(asList(dark, dark), asList(rectColor(22, 0), rectColor(0, 44)));
    }

    @Test
    void directionShowsFacingWithItsSettings() {
        EntityPlayerSP player = Host.joinSingleplayer();
        DirectionMod dir = flip(module(DirectionMod.class));
        // Yaw 90 reads West, and the label and the value are drawn as two strings: the label at x
        // 5 and the value, in cyan, at x 53.
        player.field_70177_z = 90;
        assertEquals(asList("Facing: ", "West (90.0\u00b0)"), texts());
        assertEquals(53, drawn(1).x);
        assertEquals(0xFF00FFFF, drawn(1).color);

        dir.showLabel.setEnabled(false);
        dir.showDegrees.setEnabled(false);
        // Red 255 and blue 0 turn the default cyan into yellow 0xFFFFFF00; with no label the bare
        // direction moves to x 5.
        dir.red.setValue(255);
        dir.blue.setValue(0);
        assertEquals(asList("West"), texts());
        assertEquals(5, drawn(0).x);
        assertEquals(0xFFFFFF00, drawn(0).color);
        dir.rainbow.setEnabled(true);
        texts();
        assertNotEquals(0xFFFFFF00, drawn(0).color);
        // The settings go back to their defaults because the same module object serves the next
        // test in this class.
        dir.rainbow.setEnabled(false);
        dir.showLabel.setEnabled(true);
        dir.showDegrees.setEnabled(true);
    }

    @Test
    void directionQuarterBoundariesAndYawWrap() {
        EntityPlayerSP player = Host.joinSingleplayer();
        flip(module(DirectionMod.class));
        // 44.9 is still South and 45 starts West; 135, 225 and 315 start North, East and South
        // again. Yaws outside 0..360 are wrapped first: -90 shows 270, 450 shows 90, and -0.5
        // shows 359.5.
        float[] yaws = {44.9F, 45, 135, 225, 315, -90, 450, -0.5F};
        String[] want = {"South (44.9", "West (45.0", "North (135.0", "East (225.0", "South (315.0",
            "East (270.0", "West (90.0", "South (359.5"};
        for (int i = 0; i < yaws.length; i++) {
            player.field_70177_z = yaws[i];
            assertEquals(want[i] + "\u00b0)", texts().get(1));
        }
    }

    /**
     * Builds a 2x2 ARGB PNG where only pixel (1, 0) is opaque red, then base64-encodes it in the
     * form the server icon takes.
     */
    static String png() throws Exception {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(1, 0, 0xFFFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    void serverInfoShowsIconIpMotdPingAndPlayers() throws Exception {
        ServerData server = new ServerData("Test", "play.example.net", false);
        // The MOTD has two lines; only the first, "Welcome", is shown.
        server.field_78843_d = "Welcome\nsecond line";
        server.func_147407_a(png());
        EntityPlayerSP player = Host.joinServer(server);
        // Sets the ping of the player's own list entry to 42 ms, the value the overlay shows.
        mc.func_147114_u().func_175102_a(player.func_110124_au()).func_178838_a(42);
        flip(module(ServerInfoOverlay.class));
        texts();
        assertEquals(asList("play.example.net", "Welcome", "\u00a77Ping: \u00a7f42ms  \u00a77Players: \u00a7f1"), texts());
        // The address is drawn at x 36, leaving the left side for the icon.
        assertEquals(36, drawn(0).x);
        TextureManager textures = mc.func_110434_K();
        // The icon is registered as server_icon_<address>_1; entry 1 is pixel (1, 0), so it reads
        // red, and with no _2 entry the icon was registered only once across both frames.
        ResourceLocation icon = new ResourceLocation("dynamic/server_icon_play.example.net_1");
        assertEquals(icon, textures.getBoundTexture());
        assertEquals(0xFFFF0000, ((DynamicTexture) textures.func_110581_b(icon)).func_110565_c()[1]);
        assertNull(textures.func_110581_b(new ResourceLocation("dynamic/server_icon_play.example.net_2")));

        // Once back in singleplayer the overlay shows just "Singleplayer".
        Host.joinSingleplayer();
        assertEquals(asList("Singleplayer"), texts());
    }

    @Test
    void serverInfoFallsBackOnBadIconAndMissingMotd() {
        ServerData server = new ServerData("Bad", "bad.example.net", false);
        // Icon data that is not an image gives a "?" placeholder and no texture, and with no MOTD
        // set the line reads "Unknown".
        server.func_147407_a("not an image!");
        Host.joinServer(server);
        flip(module(ServerInfoOverlay.class));
        assertEquals(asList("?", "bad.example.net", "Unknown"), texts().subList(0, 3));
        assertNull(mc.func_110434_K().func_110581_b(new ResourceLocation("dynamic/server_icon_bad.example.net_1")));
    }

    @Test
    void packDisplayShowsTheLastEnabledPack() {
        Host.joinSingleplayer();
        flip(module(PackDisplayMod.class));
        assertEquals(asList("\u00a77Pack: \u00a7rDefault"), texts());
        ResourcePackRepository repo = mc.func_110438_M();
        // Entries are added in order and the last, Faithful.zip, is shown without ".zip", at x 41,
        // with its pack icon bound.
        repo.func_110613_c().add(repo.new Entry("Old.zip"));
        repo.func_110613_c().add(repo.new Entry("Faithful.zip"));
        assertEquals(asList("\u00a77Pack: \u00a7rFaithful"), texts());
        assertEquals(41, drawn(0).x);
        assertEquals(new ResourceLocation("texturepackicon/Faithful.zip"), mc.func_110434_K().getBoundTexture());
        // Clearing the list lets later tests see "Default" again.
        repo.func_110613_c().clear();
    }

    @Test
    void reachDisplayMeasuresHitsOnTheEntityUnderTheCrosshair() {
        EntityPlayerSP player = Host.joinSingleplayer();
        flip(module(ReachDisplay.class));
        // Before any hit the reach reads 3.00m.
        assertEquals(asList("Reach: \u00a7a3.00m"), texts());
        EntityOtherPlayerMP target = new EntityOtherPlayerMP(mc.field_71441_e, new GameProfile(UUID.randomUUID(), "Bob"));
        // With the hit point 2.876 along x at eye height, the reach reads 2.88m, rounded to two
        // decimals.
        mc.field_71476_x = new MovingObjectPosition(target, new Vec3(2.876, player.func_70047_e(), 0));
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
        assertEquals(asList("Reach: \u00a7a2.88m"), texts());

        // A miss, no crosshair target, or another player's attack keep the last value.
        mc.field_71476_x = new MovingObjectPosition(MovingObjectPosition.MovingObjectType.MISS, new Vec3(1, 0, 0), null);
        // Each of these attacks leaves the stored reach alone: a miss, no crosshair target at all,
        // and an attack whose attacker is the other player.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
        mc.field_71476_x = null;
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
        mc.field_71476_x = new MovingObjectPosition(target, new Vec3(1, 0, 0));
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(target, player));
        assertEquals(asList("Reach: \u00a7a2.88m"), texts());
    }

    @Test
    void stopwatchCountsFromTheLastEnable() throws Exception {
        Host.joinSingleplayer();
        Stopwatch watch = flip(module(Stopwatch.class));
        // After 1.1 s the time reads 00:01 with two digits of hundredths.
        Thread.sleep(1100);
        assertTrue(texts().get(0).matches("Stopwatch: \u00a7f00:01\\.\\d\\d"), drawn(0).text);
        // Flipping twice turns the stopwatch off and on again, which restarts it at 00:00.0.
        flip(flip(watch));
        assertTrue(texts().get(0).startsWith("Stopwatch: \u00a7f00:00.0"), drawn(0).text);
        // With showMs off the fraction is dropped entirely.
        watch.showMs.setEnabled(false);
        assertEquals(asList("Stopwatch: \u00a7f00:00"), texts());
        watch.showMs.setEnabled(true);
    }
}
