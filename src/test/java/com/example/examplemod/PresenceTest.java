/*
 * Checks the Discord rich presence across a client's life. In this JVM it reads the initial
 * main-menu presence, its start time, and the state for singleplayer and for a server. A second
 * JVM runs Exit, and its merged output must log the RPC start, then the config save, then the RPC
 * shutdown, in that order, with config.json left in that process's own game directory.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;
import net.minecraft.client.multiplayer.ServerData;

import org.junit.jupiter.api.Test;

/** The rich presence from the client's start to its exit. */
class PresenceTest extends HostTest {

    private static void assertPresence(String details, String state) {
        DiscordRichPresence p = DiscordRPC.getPresence();
        // Details and state are joined so a mismatch shows both values in one message.
        assertEquals(details + "/" + state, p.details + "/" + p.state);
    }

    @Test
    void startOpensPresenceAndJoiningShowsTheServer() {
        assertTrue(DiscordRPC.isInitialized()); // the client starts with the mod
        assertPresence("In Main Menu", "Idle");
        long start = DiscordRPC.getPresence().startTimestamp;
        long now = System.currentTimeMillis() / 1000;
        // The start timestamp is in seconds and must fall within the last minute, so it came from
        // this client's start and not from zero or the future.
        assertTrue(start <= now && start > now - 60);

        Host.joinSingleplayer();
        Host.frame();
        assertPresence("Playing Minecraft", "Server: Singleplayer");
        Host.leaveWorld();
        Host.joinServer(new ServerData("Hub", "mc.example.net", false));
        assertPresence("Playing Minecraft", "Server: mc.example.net");
        // Joining worlds and servers must keep the first start time instead of resetting it.
        assertEquals(start, DiscordRPC.getPresence().startTimestamp);
    }

    @Test
    void exitSavesConfigAndShutsPresenceDown() throws Exception {
        File dir = new File(gameDir, "child");
        dir.mkdirs();
        File out = new File(dir, "out.txt");
        // The child reuses this JVM's java binary and classpath, gets its own game directory, and
        // merges stderr into out.txt so one log holds every line.
        Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Dminecraft.gameDir=" + dir,
                Exit.class.getName()).redirectErrorStream(true).redirectOutput(out).start();
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, game.exitValue());
        String log = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        int started = log.indexOf("Discord RPC Started.");
        int hook = log.indexOf("Kruth Client is shutting down, saving config...");
        int down = log.indexOf("[Discord RPC stand-in] shut down");
        // indexOf gives -1 for a missing line, so started >= 0 with strict ordering proves all
        // three lines exist in this order.
        assertTrue(started >= 0 && started < hook && hook < down, log);
        assertTrue(new File(dir, "kc_config/config.json").isFile());
    }

    /** Run in a JVM of its own: starts the game and quits from the title screen. */
    static final class Exit {
        public static void main(String[] args) {
            // System.exit runs the JVM's shutdown hooks, so anything the mod registered as one
            // runs before the process ends.
            Host.start(null);
            System.exit(0);
        }
    }
}
