package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.GuiDuelLobby;
import com.example.examplemod.gui.GuiFlappyBird;
import com.example.examplemod.gui.GuiGames;
import com.example.examplemod.gui.GuiPong;
import com.example.examplemod.gui.GuiStack;
import com.example.examplemod.gui.GuiTicTacToe;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/**
 * The games menu (X) and its games, on a 427x240 screen. Each game has Done at
 * (213, 220) and Start/Restart at (213, 160).
 */
class GamesTest extends HostTest {
    static final Class<?>[] GAMES = {GuiPong.class, GuiTicTacToe.class, GuiFlappyBird.class, GuiStack.class, GuiDuelLobby.class};

    @BeforeAll
    static void inGame() {
        Host.joinSingleplayer();
    }

    static List<String> shown() {
        Host.frame();
        return mc.field_71466_p.drawnTexts();
    }

    /** X, then the game's button in the games menu. */
    static Object open(int game) {
        mc.func_147108_a(null);
        Host.key(Keyboard.KEY_X);
        assertInstanceOf(GuiGames.class, mc.field_71462_r);
        Host.click(213, 80 + 24 * game);
        return assertInstanceOf(GAMES[game], mc.field_71462_r);
    }

    /** The last quad the frame drew: min x, min y, width. */
    static double[] lastQuad() {
        Host.frame();
        double minX = 1e9, maxX = -1e9, minY = 1e9;
        for (double[] v : Tessellator.func_178181_a().func_178180_c().vertices) {
            minX = Math.min(minX, v[0]);
            maxX = Math.max(maxX, v[0]);
            minY = Math.min(minY, v[1]);
        }
        return new double[] {minX, minY, maxX - minX};
    }

    @Test
    void gamesMenuOpensEachGameAndDoneComesBack() {
        for (int i = 0; i < GAMES.length; i++) {
            open(i);
            Host.click(213, 220);
            assertInstanceOf(GuiGames.class, mc.field_71462_r);
        }
        Host.click(213, 212); // the menu's own Done
        assertNull(mc.field_71462_r);
    }

    @Test
    void pongPlaysToFiveAndRestarts() {
        open(0);
        assertTrue(shown().contains("Use mouse to control left paddle. Click to start!"));
        Host.click(213, 160);
        for (int t = 0; t < 40000 && !shown().contains("GAME OVER!"); t += 20) {
            Host.moveTo(200, t / 20 * 37 % 240); // the paddle follows the mouse
            Host.ticks(20);
        }
        List<String> over = shown();
        String result = over.stream().filter(s -> s.startsWith("Final Score: ")).findFirst().get();
        assertTrue(result.matches("Final Score: (5 - [0-4]|[0-4] - 5)"), result);
        assertTrue(over.contains(result.startsWith("Final Score: 5") ? "Player 1 Wins!" : "Player 2 Wins!"));
        Host.ticks(1);
        Host.click(213, 160); // Restart: back to the start text, then a click plays
        String ready = "Use mouse to control left paddle. Click to start!";
        assertTrue(shown().containsAll(Arrays.asList(ready, "Player 1: 0", "Player 2: 0")));
        assertFalse(shown().contains("GAME OVER!"));
        Host.click(300, 30);
        assertFalse(shown().contains(ready));
    }

    static void cell(int row, int col) {
        Host.click(149 + 60 * col, 86 + 60 * row);
    }

    static void move(int row, int col) {
        cell(row, col);
        Host.ticks(20);
    }

    @Test
    void ticTacToeComputerAnswersDrawRestartAndWin() {
        open(1);
        assertTrue(shown().contains("You are X. AI is O. Click to play!"));
        Host.click(213, 160); // Start, over the middle row: places nothing
        assertTrue(shown().contains("Current Turn: X (You)"));
        cell(0, 0);
        Host.ticks(19);
        assertTrue(shown().contains("Current Turn: O (AI)"));
        Host.ticks(1);
        assertTrue(shown().contains("Current Turn: X (You)"));
        // O takes the centre, then must block each threat, and the last corner is its only one
        move(0, 1);
        move(2, 0);
        move(1, 2);
        cell(2, 1);
        assertTrue(shown().containsAll(Arrays.asList("GAME OVER!", "It's a Draw!")));

        Host.ticks(1);
        Host.click(213, 160); // Restart: back to the start text, then a click plays
        assertTrue(shown().contains("You are X. AI is O. Click to play!"));
        cell(0, 0);
        assertTrue(shown().contains("Current Turn: X (You)"));
        move(0, 0);
        move(2, 2); // O takes a random free corner
        cell(2, 0);
        boolean bottomLeft = shown().contains("Current Turn: O (AI)");
        if (!bottomLeft) {
            cell(0, 2);
        }
        Host.ticks(20); // O blocks one of the two threats
        if (bottomLeft) {
            cell(2, 1);
        } else {
            cell(1, 2);
        }
        assertTrue(shown().containsAll(Arrays.asList("You Win!", "Player X Wins!")));
    }

    static float rotation() {
        Host.frame();
        return GlStateManager.rotations.get(GlStateManager.rotations.size() - 1)[0];
    }

    @Test
    void flappyBirdFlapsFallsAndScoresThroughPipes() {
        open(2);
        assertTrue(shown().contains("Click to flap or press 'Start'!"));
        Host.click(300, 30); // starts without a flap
        Host.ticks(1);
        assertEquals(2.5F, rotation()); // falling: velocity 0.5, five degrees each
        double y = lastQuad()[1];
        Host.click(300, 30); // flap
        Host.ticks(1);
        assertEquals(-37.5F, rotation());
        assertTrue(lastQuad()[1] < y);
        for (int t = 0; t < 60 && !shown().contains("GAME OVER!"); t++) {
            Host.ticks(1);
        }
        assertTrue(shown().contains("Final Score: 0"));
        assertEquals(220, lastQuad()[1]); // resting on the floor

        // flapping every 31 ticks keeps the bird between y 18 and 78; the pipe gaps are random
        boolean scored = false;
        for (int run = 0; run < 40 && !scored; run++) {
            Host.ticks(1); // shows Restart
            Host.click(213, 160); // Restart: ready again, then a click starts and one flaps
            assertTrue(shown().contains("Click to flap or press 'Start'!"));
            Host.click(300, 30);
            Host.click(300, 30);
            for (int t = 1; t <= 170; t++) {
                Host.ticks(1);
                if (t == 24 || t > 24 && (t - 24) % 31 == 0) {
                    Host.click(300, 30);
                }
            }
            scored = shown().contains("Score: 1");
            for (int t = 0; t < 60 && !shown().contains("GAME OVER!"); t++) {
                Host.ticks(1);
            }
        }
        assertTrue(scored);
        assertTrue(shown().contains("Final Score: 1"));
    }

    @Test
    void stackTrimsDropsAndEndsOnMissOrNarrowBlock() {
        open(3);
        assertTrue(shown().contains("Click to drop the block!"));
        Host.click(213, 160); // Start
        double x = lastQuad()[0];
        for (int t = 0; t < 60 && (Math.abs(x - 153) < 60 || Math.abs(x - 153) > 100); t++) {
            Host.ticks(1);
            x = lastQuad()[0];
        }
        Host.click(300, 30); // drop: the base block spans x 153..273
        int width = (int) (120 - Math.abs(x - 153));
        assertTrue(shown().contains("Score: 1"));
        assertEquals(width, lastQuad()[2]); // the next block is as wide as the overlap
        Host.click(300, 30); // dropped at once, far off the stack
        assertTrue(shown().contains("Final Score: 1"));
        double[] top = lastQuad(); // the stack's newest block, on top of the base
        assertEquals(180, top[1]);
        assertEquals(width, top[2]);

        Host.ticks(1);
        Host.click(213, 160); // Restart
        assertTrue(shown().containsAll(Arrays.asList("Click to drop the block!", "Score: 0")));
        Host.click(300, 30);
        double overlap = 0;
        for (int t = 0; t < 60 && (overlap <= 0 || overlap >= 10); t++) {
            Host.ticks(1);
            x = lastQuad()[0];
            overlap = Math.min(273, x + 120) - Math.max(153, x);
        }
        Host.click(300, 30); // under 10 px wide: scored, then over
        assertTrue(shown().containsAll(Arrays.asList("GAME OVER!", "Final Score: 1")));
    }

    @Test
    void duelLobbyChallengesTheDuelReadyPlayerOnEachRow() {
        GuiDuelLobby lobby = (GuiDuelLobby) open(4);
        Host.frame();
        List<FontRenderer.Drawn> rows = mc.field_71466_p.drawn.stream()
                .filter(d -> d.text.contains(" (")).collect(Collectors.toList());
        assertEquals("[PlayerA (Kruth Client), PlayerB (Kruth Client), NotKruthUser (Other), PlayerC (Kruth Client)]",
                rows.stream().map(d -> d.text).collect(Collectors.toList()).toString());
        List<GuiButton> challenges = lobby.getButtons().stream()
                .filter(b -> "Challenge".equals(b.field_146126_j)).collect(Collectors.toList());
        assertEquals(3, challenges.size());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (FontRenderer.Drawn row : rows) {
                printed.reset();
                Host.click(298, (int) row.y + 10); // where the row's Challenge button is
                String name = row.text.substring(0, row.text.indexOf(' '));
                assertEquals(row.text.endsWith("(Kruth Client)") ? "Challenged " + name + " for a duel!" : "",
                        printed.toString().trim());
            }
        } finally {
            System.setOut(out);
        }
        assertSame(lobby, mc.field_71462_r);
    }
}
