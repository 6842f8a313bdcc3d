package com.example.examplemod.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiFlappyBird extends GuiScreen {

    // Game state
    private enum GameState { READY, PLAYING, GAME_OVER }
    private GameState currentGameState;

    // Player (Bird) attributes
    private float birdX; // Static X position
    private float birdY; // Bird's current Y position
    private float birdVelocityY; // Bird's current vertical velocity
    private float birdRotation; // Bird's visual rotation angle
    /**
     * With FLAP_STRENGTH at -8, a flap keeps the bird rising for 16 ticks before gravity brings
     * its velocity back to 0.
     */
    private static final float GRAVITY = 0.5f; // Pixels per tick^2
    private static final float FLAP_STRENGTH = -8f; // Upward velocity when flapping
    private static final int BIRD_WIDTH = 20; // Player head width on screen
    private static final int BIRD_HEIGHT = 20; // Player head height on screen

    // Obstacle (Pipe) attributes
    private List<Pipe> pipes = new ArrayList<>();
    private int pipeSpawnTimer;
    private static final int PIPE_SPAWN_INTERVAL = 75; // Ticks between new pipes
    private static final int PIPE_WIDTH = 40;
    /**
     * This is halved with integer division, so each pipe part stops 50 px from gapY on either
     * side.
     */
    private static final int PIPE_GAP_HEIGHT = 100; // The vertical gap the bird flies through
    private static final int PIPE_SPEED = 5; // Pixels per tick
    /**
     * drawColoredRect reads this as ARGB. Alpha 0xAA is 170/255, about 0.67, and green is at full
     * strength.
     */
    private static final int PIPE_COLOR = 0xAA00FF00; // Semi-transparent green

    // Score
    private int score;

    // Menu Buttons
    private GuiButton backButton;
    private GuiButton startButton; 
    private GuiButton restartButton;

    private Random random = new Random();

    // --- Pipe Class ---
    private class Pipe {
        public int x; // X position of the pipe's left edge
        public int gapY; // Y position of the center of the gap
        public boolean passed; // True if the player has passed this pipe

        public Pipe(int x, int gapY) {
            this.x = x;
            this.gapY = gapY;
            this.passed = false;
        }

        public void update() {
            this.x -= PIPE_SPEED;
        }

        /**
         * The top part runs from y 0 down to the gap and the bottom part from the gap down to
         * field_146295_m. drawColoredRect accepts the corners in either order.
         */
        public void draw() {
            // Draw the top pipe as a colored rectangle
            drawColoredRect(x, 0, x + PIPE_WIDTH, gapY - PIPE_GAP_HEIGHT / 2, PIPE_COLOR);
            // Draw the bottom pipe as a colored rectangle
            drawColoredRect(x, gapY + PIPE_GAP_HEIGHT / 2, x + PIPE_WIDTH, field_146295_m, PIPE_COLOR);
        }

        /**
         * The horizontal test uses strict comparisons, so edges that only touch do not collide.
         * With the bird at x 50 to 70, a pipe hits while its x is 11 to 69. Inside that column,
         * the 20 px bird must fit within gapY ± 50.
         */
        public boolean collidesWith(float birdX, float birdY, int birdWidth, int birdHeight) {
            // Bounding box collision check
            if (birdX < x + PIPE_WIDTH && // Bird's left side is to the left of pipe's right edge
                birdX + birdWidth > x) { // Bird's right side is to the right of pipe's left edge

                // Check top pipe collision
                if (birdY < gapY - PIPE_GAP_HEIGHT / 2) { // Bird's top is above the gap
                    return true;
                }
                // Check bottom pipe collision
                if (birdY + birdHeight > gapY + PIPE_GAP_HEIGHT / 2) { // Bird's bottom is below the gap
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Every call sets the game back to READY and drops the current run, its pipes and its score.
     * Start and Restart share one position, and their visibility is kept exclusive so only one
     * shows.
     */
    @Override
    public void func_73866_w_() { 
        this.field_146292_n.clear();

        // Initialize game state
        this.currentGameState = GameState.READY; // Start in READY state
        // resetGame reads field_146295_m, so the bird's start height follows the value present at
        // this call.
        resetGame(); // Resets bird position and clears pipes

        // --- Initialize Buttons ---
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        // Back button
        this.backButton = new GuiButton(0, centerX - 100, this.field_146295_m - 30, I18n.func_135052_a("gui.done"));

        // Start Game button (initially visible)
        this.startButton = new GuiButton(1, centerX - 100, centerY + 30, "Start Game");

        // Restart button (initially hidden)
        this.restartButton = new GuiButton(2, centerX - 100, centerY + 30, "Restart");

        // Add all buttons to the GUI
        this.field_146292_n.add(this.backButton);
        this.field_146292_n.add(this.startButton);
        this.field_146292_n.add(this.restartButton);

        // Set initial visibility
        this.startButton.field_146125_m = true;  // Visible initially
        this.restartButton.field_146125_m = false; // Hidden initially
    }

    /**
     * birdX stays 50 for the whole run, and only the pipes move horizontally.
     */
    private void resetGame() {
        birdX = 50;
        birdY = (this.field_146295_m / 2); // Start bird in middle vertically
        birdVelocityY = 0;
        birdRotation = 0;
        pipes.clear();
        score = 0;
        pipeSpawnTimer = 0;
    }

    /**
     * Each button changes state only from its expected state. Presses in any other state do
     * nothing.
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException { 
        if (button.field_146124_l) { 
            if (button.field_146127_k == 0) { // Back button
                Minecraft.func_71410_x().func_147108_a(new GuiGames());
            } else if (button.field_146127_k == 1) { // Start Game button
                if (currentGameState == GameState.READY) {
                    currentGameState = GameState.PLAYING; // Transition to Playing
                    startButton.field_146125_m = false; // Hide Start button
                }
            } else if (button.field_146127_k == 2) { // Restart button
                if (currentGameState == GameState.GAME_OVER) {
                    currentGameState = GameState.READY; // Go back to ready state
                    resetGame();
                    restartButton.field_146125_m = false; // Hide Restart button
                    startButton.field_146125_m = true;  // Show Start button again
                }
            }
        }
    }

    /**
     * This runs once per game tick. Button visibility is recomputed from the state here, so the
     * click handlers' assignments only hold until the next tick.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c(); 

        // Update button visibility based on game state
        startButton.field_146125_m = (currentGameState == GameState.READY);
        restartButton.field_146125_m = (currentGameState == GameState.GAME_OVER);

        // In READY and GAME_OVER the bird and pipes stay frozen where they are.
        if (currentGameState != GameState.PLAYING) {
            return; // Do not update game logic if not playing
        }

        // --- Game Playing Logic ---

        // Update bird position and rotation
        birdVelocityY += GRAVITY;
        // Velocity is updated before position, so a flap of -8 moves the bird up 7.5 px on the
        // next tick. Tilt is five degrees per unit of velocity, giving -37.5 there, and the full
        // +90 is reached at velocity 18.
        birdY += birdVelocityY;
        // Clamp rotation between -90 (up) and +90 (down) degrees
        birdRotation = Math.max(-90, Math.min(90, birdVelocityY * 5)); 

        // Keep bird within vertical screen bounds (Top/Bottom check)
        if (birdY < 0) {
            // Hitting the top only stops the climb. Only the floor and the pipes end a run.
            birdY = 0;
            birdVelocityY = 0;
        }
        // The bird is placed resting on the floor before the state switches, so GAME_OVER frames
        // draw it at the bottom edge.
        if (birdY + BIRD_HEIGHT > this.field_146295_m) {
            birdY = this.field_146295_m - BIRD_HEIGHT;
            currentGameState = GameState.GAME_OVER; 
        }

        // Update pipes
        List<Pipe> pipesToRemove = new ArrayList<>();
        // Removal waits until after the loop, because removing from the ArrayList inside the
        // for-each would throw ConcurrentModificationException.
        for (Pipe pipe : pipes) {
            pipe.update();

            // Check collision
            if (pipe.collidesWith(birdX, birdY, BIRD_WIDTH, BIRD_HEIGHT)) {
                // The loop continues after a hit, so the other pipes still move and can still
                // score in this tick.
                currentGameState = GameState.GAME_OVER;
            }

            // Check if pipe has moved off screen
            if (pipe.x + PIPE_WIDTH < 0) {
                // The test uses the right edge, so a pipe is kept until x drops below -40.
                pipesToRemove.add(pipe);
            }

            // Score point if bird passes a pipe
            if (!pipe.passed && birdX > pipe.x + PIPE_WIDTH) {
                // With birdX at 50, a pipe scores once pipe.x is below 10. That is long before it
                // is removed, and passed stops it from scoring twice.
                score++;
                pipe.passed = true;
            }
        }
        pipes.removeAll(pipesToRemove);

        // Spawn new pipes
        pipeSpawnTimer++;
        // A pipe every 75 ticks at 5 px per tick puts pipes 375 px apart. resetGame zeroes the
        // timer, so the first pipe arrives 75 ticks into a run.
        if (pipeSpawnTimer >= PIPE_SPAWN_INTERVAL) {
            // Generate a random gap position
            int gapY = random.nextInt(this.field_146295_m - PIPE_GAP_HEIGHT - 60) + 30;
            // gapY lies between 30 and field_146295_m - 131. nextInt needs a positive bound, so
            // field_146295_m must exceed 160. With 240, gapY is 30 to 109.
            pipes.add(new Pipe(this.field_146294_l, gapY));
            pipeSpawnTimer = 0;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first. In READY only the title text follows, with no bird or
        // pipes.
        this.func_146276_q_(); 

        // Only draw game elements if not in the READY state
        if (currentGameState != GameState.READY) {
            // Draw pipes (using the simple rect method)
            for (Pipe pipe : pipes) {
                pipe.draw();
            }

            // --- Draw Player Head Texture ---
            GlStateManager.func_179094_E();
            // Translate to bird's center, rotate, then translate back
            GlStateManager.func_179109_b(birdX + BIRD_WIDTH / 2.0f, birdY + BIRD_HEIGHT / 2.0f, 0);
            GlStateManager.func_179114_b(birdRotation, 0, 0, 1);
            GlStateManager.func_179109_b(-(birdX + BIRD_WIDTH / 2.0f), -(birdY + BIRD_HEIGHT / 2.0f), 0);

            // Draw the player's head using Minecraft's texture system
            drawPlayerHead((int)birdX, (int)birdY, BIRD_WIDTH, BIRD_HEIGHT);
            // This pop matches the push above, so the rotation does not reach the score text or
            // the buttons drawn later.
            GlStateManager.func_179121_F();
            // --- End Draw Player Head ---

            // Draw score
            String scoreText = "Score: " + score;
            this.field_146289_q.func_78276_b(scoreText, 5, 5, 0xFFFFFF); 
        }

        // Draw UI text based on game state
        if (currentGameState == GameState.READY) {
            func_73732_a(this.field_146289_q, "FlappyBird", this.field_146294_l / 2, this.field_146295_m / 2 - 40, 0xFFFFFF);
            func_73732_a(this.field_146289_q, "Click to flap or press 'Start'!", this.field_146294_l / 2, this.field_146295_m / 2 - 20, 0xAAAAAA);
        } else if (currentGameState == GameState.GAME_OVER) {
            func_73732_a(this.field_146289_q, "GAME OVER!", this.field_146294_l / 2, this.field_146295_m / 2 - 40, 0xFF0000);
            func_73732_a(this.field_146289_q, "Final Score: " + score, this.field_146294_l / 2, this.field_146295_m / 2 - 20, 0xFFFFFF);
        }

        // Buttons are drawn last so they sit above the playfield and the messages.
        super.func_73863_a(mouseX, mouseY, partialTicks); 
    }

    /**
     * Custom drawRect method to support colors (int format).
     */
    private void drawColoredRect(int left, int top, int right, int bottom, int color) {
        // After both swaps, left >= right and top >= bottom, so callers may give the corners in
        // either order.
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

        // For PIPE_COLOR 0xAA00FF00 this yields alpha about 0.67, red 0, green 1 and blue 0.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        GlStateManager.func_179147_l();
        // Texturing is off so the quad takes the flat colour. The last two calls turn texturing
        // back on and blending off for later drawing.
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        worldrenderer.func_181662_b(left, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, top, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(left, top, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    /**
     * Draws the player's head (face and hat layer) from the player's skin texture.
     */
    private void drawPlayerHead(int x, int y, int width, int height) {
        // Get player skin ResourceLocation
        ResourceLocation skin = Minecraft.func_71410_x().field_71439_g.func_110306_p();

        // The texture must be bound before the quads below sample it.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(skin);

        // Set rendering parameters (use full white color to show texture clearly)
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179098_w(); // Ensure textures are enabled
        GlStateManager.func_179147_l(); 

        // Enable transparency blending (crucial for skin overlays)
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // Skin Texture constants for the face (base layer)
        final float u1 = 8.0f / 64.0f;
        // UVs are fractions of the 64 px texture. The face spans 8 to 16 px, which is 0.125 to
        // 0.25 on both axes.
        final float v1 = 8.0f / 64.0f;
        final float u2 = 16.0f / 64.0f;
        final float v2 = 16.0f / 64.0f;

        // Skin Texture constants for the hat/overlay layer
        final float u1_hat = 40.0f / 64.0f;
        // The hat uses u 40 to 48 (0.625 to 0.75) on the same rows as the face.
        final float v1_hat = 8.0f / 64.0f;
        final float u2_hat = 48.0f / 64.0f;
        final float v2_hat = 16.0f / 64.0f;

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();

        // --- Draw Base Layer (Face) ---
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        worldrenderer.func_181662_b(x,          y + height, 0).func_181673_a(u1, v2).func_181675_d();
        worldrenderer.func_181662_b(x + width, y + height, 0).func_181673_a(u2, v2).func_181675_d();
        worldrenderer.func_181662_b(x + width, y,          0).func_181673_a(u2, v1).func_181675_d();
        worldrenderer.func_181662_b(x,          y,          0).func_181673_a(u1, v1).func_181675_d();
        // The face is flushed here before the hat quad is blended over it, so the hat's
        // transparent pixels show the face.
        tessellator.func_78381_a();

        // --- Draw Overlay Layer (Hat) ---
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        worldrenderer.func_181662_b(x,          y + height, 0).func_181673_a(u1_hat, v2_hat).func_181675_d();
        worldrenderer.func_181662_b(x + width, y + height, 0).func_181673_a(u2_hat, v2_hat).func_181675_d();
        worldrenderer.func_181662_b(x + width, y,          0).func_181673_a(u2_hat, v1_hat).func_181675_d();
        worldrenderer.func_181662_b(x,          y,          0).func_181673_a(u1_hat, v1_hat).func_181675_d();
        // After this only blending is switched off. Texturing stays on and the colour stays full
        // white.
        tessellator.func_78381_a();

        // Restore State
        GlStateManager.func_179084_k(); // Disable blending
    }


    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The flap check below runs after super. If super's handling has already switched the
        // state to PLAYING, the same click flaps. The start check reads the state from before
        // super, so the click on Restart leaves the game READY.
        GameState stateBeforeClick = currentGameState;
        super.func_73864_a(mouseX, mouseY, mouseButton); 

        // Only handle flap input if game is in PLAYING state
        if (mouseButton == 0 && currentGameState == GameState.PLAYING) { 
            // A flap replaces the velocity rather than adding to it, so the lift is the same
            // however fast the bird is falling.
            birdVelocityY = FLAP_STRENGTH;
        } else if (mouseButton == 0 && stateBeforeClick == GameState.READY) {
            // Also handle first flap/start from READY state
            currentGameState = GameState.PLAYING;
            // A left click in READY starts the run without a flap, so the bird begins falling from
            // rest.
            startButton.field_146125_m = false; // Hide Start button on first flap
        }
    }

    @Override
    public boolean func_73868_f() { 
        return true;
    }
}
