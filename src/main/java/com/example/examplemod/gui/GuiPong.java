/*
 * Runs a single-player Pong match against a computer paddle inside a GUI screen. func_73866_w_
 * builds three buttons and resets the game to READY. A start-button click or any left click moves
 * it to PLAYING. During PLAYING, func_73876_c advances the ball each tick, bounces it off walls
 * and paddles, scores misses and moves the AI paddle, while func_146274_d sets the player paddle
 * from the mouse. When either score reaches MAX_SCORE the state becomes GAME_OVER, and only the
 * restart button returns it to READY with a fresh game. func_73863_a draws from the shared fields
 * and the state without changing them.
 */
package com.example.examplemod.gui;

import java.io.IOException;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiPong extends GuiScreen {

    /**
     * Decides which button flag is set, whether the simulation advances and which overlay is
     * drawn. The transitions are READY to PLAYING, PLAYING to GAME_OVER, and GAME_OVER back to
     * READY.
     */
    private enum GameState {
        READY,
        PLAYING,
        GAME_OVER
    }

    private GameState currentGameState;

    // Ball properties
    private float ballX, ballY;
    /**
     * Pixels per tick. The horizontal speed only ever changes sign, so its size stays
     * INITIAL_BALL_SPEED. The vertical speed is replaced on every paddle hit.
     */
    private float ballVelocityX, ballVelocityY;
    private static final int BALL_SIZE = 10;
    private static final float INITIAL_BALL_SPEED = 5.0f;
    private static final int BALL_COLOR = 0xFFFFFFFF; // White

    // Paddle properties
    private float playerPaddleY; // Only one paddle for player control
    /**
     * Like playerPaddleY, this is the paddle's top edge, and the paddle is PADDLE_HEIGHT tall.
     * Clamping keeps it within 0 to field_146295_m.
     */
    private float aiPaddleY; // AI paddle
    private static final int PADDLE_WIDTH = 10;
    private static final int PADDLE_HEIGHT = 80;
    /**
     * Each paddle sits this far in from its side, so the player paddle spans x 30 to 40 and the AI
     * paddle takes the mirror band measured from field_146294_l.
     */
    private static final int PADDLE_X_OFFSET = 30;
    /**
     * This is below the largest vertical ball speed of about 6.75, which comes from a hit at a
     * paddle's edge, so the ball can outrun the AI.
     */
    private static final float AI_PADDLE_SPEED = 4.0f;
    private static final int PADDLE_COLOR = 0xFFFFFFFF; // White

    // Score for single player vs AI
    private int player1Score;
    private int player2Score;
    /**
     * A game ends on the tick either score reaches this. Only one side can score per tick, so the
     * final scores never tie.
     */
    private static final int MAX_SCORE = 5;

    // UI Buttons
    private GuiButton backButton;
    private GuiButton startButton;
    private GuiButton restartButton;

    private Random random = new Random();

    @Override
    public void func_73866_w_() {
        // Clearing first keeps a repeated call from stacking duplicate buttons. Every call also
        // resets the game and returns to READY.
        this.field_146292_n.clear();
        currentGameState = GameState.READY; // Start in READY state

        // resetGame reads field_146294_l and field_146295_m to centre the ball and paddles, so
        // those must already be set.
        resetGame(); // Initialize game elements

        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        // Back button
        backButton = new GuiButton(0, centerX - 100, this.field_146295_m - 30,
                I18n.func_135052_a("gui.done"));
        this.field_146292_n.add(backButton);

        // Start game button
        startButton = new GuiButton(1, centerX - 100, centerY + 30, "Start Game");
        this.field_146292_n.add(startButton);

        // Restart button
        restartButton = new GuiButton(2, centerX - 100, centerY + 30, "Restart");
        this.field_146292_n.add(restartButton);

        // Start and restart share one position, and only one of them has field_146125_m set at a
        // time. func_73876_c re-syncs this flag from the state every tick.
        startButton.field_146125_m = true;
        restartButton.field_146125_m = false;
    }

    private void resetGame() {
        player1Score = 0;
        player2Score = 0;
        resetBall();
        playerPaddleY = (this.field_146295_m / 2) - (PADDLE_HEIGHT / 2);
        aiPaddleY = (this.field_146295_m / 2) - (PADDLE_HEIGHT / 2);
    }

    private void resetBall() {
        ballX = (this.field_146294_l / 2) - (BALL_SIZE / 2);
        ballY = (this.field_146295_m / 2) - (BALL_SIZE / 2);
        ballVelocityX = INITIAL_BALL_SPEED * (random.nextBoolean() ? 1 : -1);
        ballVelocityY = INITIAL_BALL_SPEED * (random.nextFloat() * 2 - 1) * 0.5f;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // No action happens unless field_146124_l is set on the clicked button.
        if (button.field_146124_l) {
            // Switches on the id given as each button's first constructor argument: 0 back, 1
            // start, 2 restart. Start and restart act only in their own state, so a click in any
            // other state does nothing.
            switch (button.field_146127_k) {
                case 0: // Back button
                    Minecraft.func_71410_x().func_147108_a(new GuiGames());
                    break;
                case 1: // Start Game button
                    if (currentGameState == GameState.READY) {
                        currentGameState = GameState.PLAYING;
                        startButton.field_146125_m = false;
                    }
                    break;
                case 2: // Restart button
                    if (currentGameState == GameState.GAME_OVER) {
                        currentGameState = GameState.READY;
                        // Zeroes both scores and re-centres the ball and paddles before the next
                        // start.
                        resetGame();
                        restartButton.field_146125_m = false;
                        startButton.field_146125_m = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // The flags are synced from the state before the step below runs, so a state change made
        // by this tick's step shows in them on the next call.
        startButton.field_146125_m = (currentGameState == GameState.READY);
        restartButton.field_146125_m = (currentGameState == GameState.GAME_OVER);

        if (currentGameState == GameState.PLAYING) {
            // Ball movement
            ballX += ballVelocityX;
            ballY += ballVelocityY;

            // Ball collision with top/bottom walls
            if (ballY <= 0 || ballY + BALL_SIZE >= this.field_146295_m) {
                ballVelocityY *= -1;
                if (ballY < 0) ballY = 0;
                if (ballY + BALL_SIZE > this.field_146295_m) ballY = this.field_146295_m - BALL_SIZE;
            }

            // Ball collision with player paddle
            if (ballX <= PADDLE_X_OFFSET + PADDLE_WIDTH && ballX >= PADDLE_X_OFFSET &&
                ballY + BALL_SIZE > playerPaddleY && ballY < playerPaddleY + PADDLE_HEIGHT) {
                // A hit needs the ball's left edge inside the 10 px band from 30 to 40, plus any
                // vertical overlap. Because |ballVelocityX| is always 5, the ball cannot step over
                // the band. The new vertical speed is 0.15 times the ball centre's offset from the
                // paddle centre, which ranges from about -6.75 to 6.75. For example, a centre 20
                // px below the paddle centre gives 3.
                ballVelocityX *= -1;
                float paddleCenter = playerPaddleY + (PADDLE_HEIGHT / 2.0f);
                float relativeHit = (ballY + BALL_SIZE / 2.0f) - paddleCenter;
                ballVelocityY = relativeHit * 0.15f;
                ballX = PADDLE_X_OFFSET + PADDLE_WIDTH; // Prevent sticking
            }

            // Ball collision with AI paddle
            if (ballX + BALL_SIZE >= this.field_146294_l - PADDLE_X_OFFSET - PADDLE_WIDTH &&
                ballX + BALL_SIZE <= this.field_146294_l - PADDLE_X_OFFSET &&
                ballY + BALL_SIZE > aiPaddleY && ballY < aiPaddleY + PADDLE_HEIGHT) {
                // Mirrors the player test on the right. The ball's right edge must lie within the
                // AI paddle's band, and after the flip the ball is placed just left of that
                // paddle.
                ballVelocityX *= -1;
                float paddleCenter = aiPaddleY + (PADDLE_HEIGHT / 2.0f);
                float relativeHit = (ballY + BALL_SIZE / 2.0f) - paddleCenter;
                ballVelocityY = relativeHit * 0.15f;
                ballX = this.field_146294_l - PADDLE_X_OFFSET - PADDLE_WIDTH - BALL_SIZE; // Prevent sticking
            }

            // Scoring
            if (ballX < 0) { // Player 2 (AI) scores
                // On the winning point the ball is not reset. The state is no longer PLAYING, so
                // the ball stops where it is and stays drawn there.
                player2Score++;
                if (player2Score >= MAX_SCORE) currentGameState = GameState.GAME_OVER;
                else resetBall();
            } else if (ballX + BALL_SIZE > this.field_146294_l) { // Player 1 scores
                // The else-if allows at most one point per tick.
                player1Score++;
                if (player1Score >= MAX_SCORE) currentGameState = GameState.GAME_OVER;
                else resetBall();
            }

            // AI paddle movement
            float targetY = aiPaddleY + PADDLE_HEIGHT / 2.0f;
            // The AI tracks the ball centre with a 10 px dead zone around its own centre. For
            // example, a paddle top of 80 gives a centre of 120, and a ball centre of 135 moves
            // the paddle down 4 to 84.
            if (ballY + BALL_SIZE / 2.0f > targetY + 10) {
                aiPaddleY += AI_PADDLE_SPEED;
            } else if (ballY + BALL_SIZE / 2.0f < targetY - 10) {
                aiPaddleY -= AI_PADDLE_SPEED;
            }

            // Keep AI paddle within bounds
            if (aiPaddleY < 0) aiPaddleY = 0;
            if (aiPaddleY + PADDLE_HEIGHT > this.field_146295_m) aiPaddleY = this.field_146295_m - PADDLE_HEIGHT;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        // Pong logo/title
        this.func_73732_a(this.field_146289_q, "Pong Game", centerX, 20, 0xFFFFFF);

        // Draw scores
        this.field_146289_q.func_78276_b("Player 1: " + player1Score, 5, 5, 0xFFFFFFFF);
        // Right-aligns the AI score by subtracting the text's width from func_78256_a, so the text
        // ends 5 px from the right edge, matching the player score's 5 px margin.
        this.field_146289_q.func_78276_b("Player 2: " + player2Score,
                this.field_146294_l - this.field_146289_q.func_78256_a("Player 2: " + player2Score) - 5, 5, 0xFFFFFFFF);

        // The playfield is hidden in READY. In GAME_OVER it stays drawn, with the ball frozen at
        // its last position.
        if (currentGameState != GameState.READY) {
            // Draw paddles and ball
            drawColoredRect(PADDLE_X_OFFSET, (int)playerPaddleY, PADDLE_X_OFFSET + PADDLE_WIDTH, (int)(playerPaddleY + PADDLE_HEIGHT), PADDLE_COLOR);
            drawColoredRect(this.field_146294_l - PADDLE_X_OFFSET - PADDLE_WIDTH, (int)aiPaddleY, this.field_146294_l - PADDLE_X_OFFSET, (int)(aiPaddleY + PADDLE_HEIGHT), PADDLE_COLOR);
            // Float positions are cut to int only for drawing; the simulation keeps the fractions.
            // The centre line's colour 0x55FFFFFF has alpha 0x55, about one third, so it draws
            // translucent.
            drawColoredRect((int)ballX, (int)ballY, (int)(ballX + BALL_SIZE), (int)(ballY + BALL_SIZE), BALL_COLOR);

            // Draw center line
            drawColoredRect(this.field_146294_l / 2 - 1, 0, this.field_146294_l / 2 + 1, this.field_146295_m, 0x55FFFFFF);
        }

        if (currentGameState == GameState.READY) {
            this.func_73732_a(this.field_146289_q, "Pong Game", centerX, centerY - 40, 0xFFFFFF);
            this.func_73732_a(this.field_146289_q, "Use mouse to control left paddle. Click to start!", centerX, centerY - 20, 0xAAAAAA);
        } else if (currentGameState == GameState.GAME_OVER) {
            // A tie cannot reach GAME_OVER, so this always names the side that reached MAX_SCORE.
            String winnerText = player1Score > player2Score ? "Player 1 Wins!" : "Player 2 Wins!";
            this.func_73732_a(this.field_146289_q, "GAME OVER!", centerX, centerY - 40, 0xFF0000);
            this.func_73732_a(this.field_146289_q, winnerText, centerX, centerY - 20, 0xFFFFFF);
            this.func_73732_a(this.field_146289_q, "Final Score: " + player1Score + " - " + player2Score, centerX, centerY, 0xFFFFFF);
        }

        // The superclass call comes after the game drawing, so whatever it draws lands on top.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // Handle mouse input for player paddle
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // The mouse is read only during PLAYING, so the paddle stays put in READY and GAME_OVER.
        // After a restart, resetGame re-centres it.
        if (currentGameState == GameState.PLAYING) {
            // Mouse Y counts from the bottom of the window; scale and flip it to top-down GUI coordinates
            int mousePosY = this.field_146295_m - Mouse.getY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
            // Centres the paddle on the pointer, then clamps it. For example, with field_146295_m
            // 240, field_71440_d 480 and Mouse.getY() 100, the pointer is at 240 - 100*240/480 - 1
            // = 189, so playerPaddleY is 149.
            playerPaddleY = mousePosY - (PADDLE_HEIGHT / 2.0f);
            if (playerPaddleY < 0) playerPaddleY = 0;
            if (playerPaddleY + PADDLE_HEIGHT > this.field_146295_m) playerPaddleY = this.field_146295_m - PADDLE_HEIGHT;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The state is read before the superclass handles a button under the pointer, so a restart
        // click (GAME_OVER to READY) is not also taken as a start. Any left click while READY
        // starts play, whether or not it lands on a button.
        GameState stateBeforeClick = currentGameState;
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton == 0 && stateBeforeClick == GameState.READY) {
            currentGameState = GameState.PLAYING;
            startButton.field_146125_m = false;
        }
    }

    private void drawColoredRect(int left, int top, int right, int bottom, int color) {
        // The swaps leave left holding the larger x and top the larger y. Callers may pass corners
        // in either order, and the quad below always gets the same winding.
        if (left < right) {
            int i = left;
            left = right;
            right = i;
        }

        if (top < bottom) {
            int j = top;
            top = bottom;
            bottom = j;
        }

        // Unpacks the ARGB bytes into floats from 0 to 1. For 0x55FFFFFF, alpha is 0x55/255, about
        // 0.33, and each colour channel is 1.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        // The factors passed are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, and GL_ONE
        // and GL_ZERO for alpha. These are how the alpha byte above turns into translucency.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);
        // Four position-only vertices form one GL_QUADS quad. They are visited bottom-left,
        // bottom-right, top-right, top-left in the swapped coordinates.
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        worldrenderer.func_181662_b(left, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, top, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(left, top, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }
}
