/*
 * Runs a tower-stacking game. A block slides side to side between padded bounds while falling, and
 * a left click places it on the stack, trimmed to the part that overlaps the block beneath.
 * func_73866_w_ builds the buttons and resets to READY. func_73876_c moves the falling block each
 * tick and ends the game if it reaches its landing row unclicked. func_73864_a either starts play
 * or calls dropBlock, which trims the block, scores it and spawns the next one through
 * spawnNewBlock. stackedBlocks is shared by these methods, and its last entry is always the block
 * to land on.
 */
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

import org.lwjgl.opengl.GL11;

public class GuiStack extends GuiScreen {

    /**
     * READY goes to PLAYING by a click or the start button. PLAYING goes to GAME_OVER on a miss, a
     * too-thin block or an unclicked landing. GAME_OVER returns to READY only through restart.
     */
    private enum GameState {
        READY,
        PLAYING,
        GAME_OVER
    }

    private GameState currentGameState;

    // Stacked blocks data
    private List<StackedBlock> stackedBlocks = new ArrayList<>();

    // Current block properties
    private float currentBlockX;
    /**
     * The falling block's top edge. It starts at -40 and grows by currentBlockFallSpeed each tick.
     */
    private float currentBlockY;
    private int currentBlockWidth;
    private int currentBlockDirection; // 1 for right, -1 for left
    /**
     * Set at spawn from the score as 3.0 + score * 0.1, so a score of 10 gives 4.0.
     */
    private float currentBlockSpeed;
    private float currentBlockFallSpeed = 4.0f; // Speed at which the current block falls

    // Constants
    private static final int BLOCK_HEIGHT = 20;
    private static final int INITIAL_BLOCK_WIDTH = 120;
    private static final float INITIAL_HORIZONTAL_SPEED = 3.0f;
    private static final int BLOCK_COLOR = 0xFF00BFFF; // Sky blue
    private static final int PLATFORM_COLOR = 0xFF8B4513; // Brown
    private static final int PERFECT_COLOR = 0xFFADFF2F; // Green-yellow
    /**
     * The moving block travels between SCREEN_EDGE_PADDING from each side. It spawns just outside
     * this band and bounces at its bounds.
     */
    private static final int SCREEN_EDGE_PADDING = 50;
    private static final float SPEED_INCREASE_PER_STACK = 0.1f;
    private static final int MIN_BLOCK_WIDTH = 10; // Minimum width before game terminates
    /**
     * stackedBlocks is cut to this plus one entries, which also caps how high the landing row can
     * rise.
     */
    private static final int MAX_VISIBLE_STACK_HEIGHT = 8; // 限制可视方块数量

    private int score;
    /**
     * Ticks left to show PERFECT!. A perfect drop sets it to 30, and func_73876_c counts it down.
     */
    private int perfectFeedbackTimer;

    private GuiButton backButton;
    private GuiButton startButton;
    private GuiButton restartButton;

    private Random random = new Random();
    private boolean perfectPlacement;

    /**
     * A placed block has a float left edge x and a whole-pixel width. Its row comes from its list
     * index, not from a stored y.
     */
    private class StackedBlock {
        public float x;
        public int width;
        
        public StackedBlock(float x, int width) {
            this.x = x;
            this.width = width;
        }
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        currentGameState = GameState.READY; // Start in READY state

        // resetGame reads field_146294_l to centre the base block, then spawns the first moving
        // block.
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

        startButton.field_146125_m = true;
        restartButton.field_146125_m = false;
    }

    private void resetGame() {
        score = 0;
        // Clearing and then adding the base leaves exactly one block. So stackedBlocks is never
        // empty when spawnNewBlock or dropBlock reads its last entry.
        stackedBlocks.clear();

        // Initial base block
        stackedBlocks.add(new StackedBlock((this.field_146294_l / 2) - (INITIAL_BLOCK_WIDTH / 2), INITIAL_BLOCK_WIDTH));
        perfectFeedbackTimer = 0;

        spawnNewBlock();
    }

    private void spawnNewBlock() {
        // The new block copies the current top block's width; dropBlock later compares against
        // that width.
        StackedBlock baseBlock = stackedBlocks.get(stackedBlocks.size() - 1);
        currentBlockWidth = baseBlock.width;
        currentBlockY = -40; // Start above the screen
        currentBlockSpeed = INITIAL_HORIZONTAL_SPEED + score * SPEED_INCREASE_PER_STACK;
        currentBlockDirection = random.nextBoolean() ? 1 : -1;
        // The block starts just outside the padded band on the side it moves away from. Moving
        // right, its right edge sits at SCREEN_EDGE_PADDING. Moving left, its left edge sits at
        // field_146294_l - SCREEN_EDGE_PADDING.
        if (currentBlockDirection == 1) {
            currentBlockX = SCREEN_EDGE_PADDING - currentBlockWidth;
        } else {
            currentBlockX = this.field_146294_l - SCREEN_EDGE_PADDING;
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Ids are the buttons' first constructor arguments. Id 0 opens a new GuiGames, 1 starts
        // only from READY, and 2 resets only from GAME_OVER. Nothing happens unless field_146124_l
        // is set.
        if (button.field_146124_l) {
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
                        // Rebuilds the stack, zeroes the score and spawns a fresh moving block
                        // before the next start.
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

        // The flags follow the state as it was before this tick's step.
        startButton.field_146125_m = (currentGameState == GameState.READY);
        restartButton.field_146125_m = (currentGameState == GameState.GAME_OVER);

        // The countdown runs in every state, not only during PLAYING.
        if (perfectFeedbackTimer > 0) {
            perfectFeedbackTimer--;
        }

        if (currentGameState == GameState.PLAYING) {
            // Move current block horizontally
            currentBlockX += currentBlockSpeed * currentBlockDirection;

            // Bounce at the edge padding
            if (currentBlockDirection == 1 && currentBlockX + currentBlockWidth > this.field_146294_l - SCREEN_EDGE_PADDING) {
                // The block is clamped and reversed in the same tick, so it never rests past the
                // padding. Each bound is tested only in its own direction, which lets a fresh
                // block travel in from outside the band without an early bounce.
                currentBlockX = this.field_146294_l - SCREEN_EDGE_PADDING - currentBlockWidth;
                currentBlockDirection = -1; // Bounce
            } else if (currentBlockDirection == -1 && currentBlockX < SCREEN_EDGE_PADDING) {
                currentBlockX = SCREEN_EDGE_PADDING;
                currentBlockDirection = 1; // Bounce
            }

            currentBlockY += currentBlockFallSpeed; // 自动下落，速度为常量

            // 方块落到堆顶时游戏结束
            int baseLevelY = this.field_146295_m - 40;
            // The next free row's top is baseLevelY - n * 20 for n stored blocks, which is where
            // entry n would be drawn. For example, with field_146295_m 240 and one block it is
            // 180, reached from -40 after 55 ticks. With the full 9 blocks it is 20, reached after
            // 15 ticks.
            int targetLandY = baseLevelY - (stackedBlocks.size() - 1) * BLOCK_HEIGHT - BLOCK_HEIGHT;
            // Reaching that row without a click ends the game, and nothing is added to the stack.
            if (currentBlockY >= targetLandY) {
                currentBlockY = targetLandY; // 防止方块飞出屏幕
                currentGameState = GameState.GAME_OVER;
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // State before any button handling, so a button click is not also taken as a drop/start click
        GameState stateBeforeClick = currentGameState;
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // A drop needs PLAYING both before and after the superclass call. A start needs READY both
        // times, so a start-button click, which has already set PLAYING, is not handled twice.
        if (mouseButton == 0 && stateBeforeClick == GameState.PLAYING && currentGameState == GameState.PLAYING) {
            dropBlock();
        } else if (mouseButton == 0 && stateBeforeClick == GameState.READY && currentGameState == GameState.READY) {
            currentGameState = GameState.PLAYING;
            startButton.field_146125_m = false;
        }
    }

    private void dropBlock() {
        // Only horizontal extent is compared. The block's height is not checked, so a click at any
        // point in the fall places it on top.
        StackedBlock baseBlock = stackedBlocks.get(stackedBlocks.size() - 1);

        // Calculate overlap
        float overlapLeft = Math.max(baseBlock.x, currentBlockX);
        // Zero or negative overlap means the spans do not touch, and the game ends with the score
        // unchanged. For example, a base at x 100 with width 120 spans 100 to 220. A block at
        // 130.5 then overlaps from 130.5 to 220, which is 89.5 px.
        float overlapRight = Math.min(baseBlock.x + baseBlock.width, currentBlockX + currentBlockWidth);
        float overlap = overlapRight - overlapLeft;
        if (overlap <= 0) {
            currentGameState = GameState.GAME_OVER;
            return;
        }
        // The point counts even if the trimmed block then turns out too thin.
        score++;
        float newBlockX;
        int newBlockWidth;
        // A drop is perfect when the left edges differ by less than 1 px; since spawnNewBlock
        // copies the top width, the width test holds too. A perfect drop keeps the base's exact x
        // and width, so no fraction is lost.
        if (Math.abs(baseBlock.x - currentBlockX) < 1 && Math.abs(currentBlockWidth - baseBlock.width) < 1) {
            perfectPlacement = true;
            perfectFeedbackTimer = 30;
            newBlockX = baseBlock.x;
            newBlockWidth = baseBlock.width;
        } else {
            // Otherwise the new block is the overlap truncated to whole pixels. In the example,
            // 89.5 gives width 89 at x 130.5.
            newBlockWidth = (int)overlap;
            newBlockX = overlapLeft;
            perfectPlacement = false;
        }
        // The game ends without adding the block. For example, an overlap of 9.9 truncates to 9,
        // which is below MIN_BLOCK_WIDTH.
        if (newBlockWidth < MIN_BLOCK_WIDTH) {
            currentGameState = GameState.GAME_OVER;
            return;
        }
        stackedBlocks.add(new StackedBlock(newBlockX, newBlockWidth));
        // 只保留最近MAX_VISIBLE_STACK_HEIGHT+1个方块用于渲染
        while (stackedBlocks.size() > MAX_VISIBLE_STACK_HEIGHT + 1) {
            // Dropping the oldest entry keeps at most 9. Once full, each placed block moves the
            // drawn tower down one row while the score keeps counting.
            stackedBlocks.remove(0);
        }
        // The next block's speed reads the score as already increased.
        spawnNewBlock();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        // Stack logo/title
        this.func_73732_a(this.field_146289_q, "Stack Game", centerX, 20, 0xFFFFFF);

        // Draw score
        this.field_146289_q.func_78276_b("Score: " + score, 5, 5, 0xFFFFFF);

        if (currentGameState != GameState.READY) {
            // 底部基准线，固定不动
            int baseLevelY = this.field_146295_m - 40;

            // 渲染累积方块，底部方块固定在基准线上，上方方块依次向上渲染
            for (int i = 0; i < stackedBlocks.size(); i++) {
                // Entry i is drawn at baseLevelY - i * 20, so its row depends on list position,
                // and entry 0 always sits on the platform.
                StackedBlock block = stackedBlocks.get(i);
                int blockY = baseLevelY - i * BLOCK_HEIGHT;
                // 底部大平台（第一个方块时渲染），左右多20px
                if (i == 0) {
                    // The platform is drawn under entry 0 at the initial width plus 20 px on each
                    // side (160 px) and is 10 px tall. It ignores the base block's own x and
                    // width.
                    drawColoredRect(this.field_146294_l / 2 - INITIAL_BLOCK_WIDTH / 2 - 20, baseLevelY + BLOCK_HEIGHT, this.field_146294_l / 2 + INITIAL_BLOCK_WIDTH / 2 + 20, baseLevelY + BLOCK_HEIGHT + 10, PLATFORM_COLOR);
                }
                drawColoredRect((int)block.x, blockY, (int)(block.x + block.width), blockY + BLOCK_HEIGHT, BLOCK_COLOR);
            }
            // Current moving block
            if (currentGameState == GameState.PLAYING) {
                // The moving block is drawn only while PLAYING, so after GAME_OVER only the stack
                // remains.
                drawColoredRect((int)currentBlockX, (int)currentBlockY, (int)(currentBlockX + currentBlockWidth), (int)(currentBlockY + BLOCK_HEIGHT), BLOCK_COLOR);
                // Perfect placement feedback
                if (perfectFeedbackTimer > 0) {
                    // The label sits 10 px above the next free row.
                    this.func_73732_a(this.field_146289_q, "PERFECT!", centerX, baseLevelY - stackedBlocks.size() * BLOCK_HEIGHT - 10, PERFECT_COLOR);
                }
            }
        }

        if (currentGameState == GameState.READY) {
            this.func_73732_a(this.field_146289_q, "Stack Game", centerX, centerY - 40, 0xFFFFFF);
            this.func_73732_a(this.field_146289_q, "Click to drop the block!", centerX, centerY - 20, 0xAAAAAA);
        } else if (currentGameState == GameState.GAME_OVER) {
            this.func_73732_a(this.field_146289_q, "GAME OVER!", centerX, centerY - 40, 0xFF0000);
            this.func_73732_a(this.field_146289_q, "Final Score: " + score, centerX, centerY - 20, 0xFFFFFF);
        }

        // Comes after the game drawing, so whatever the superclass draws lands on top.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawColoredRect(int left, int top, int right, int bottom, int color) {
        // Swaps so that left and top hold the larger values, which makes the order of the corners
        // passed in irrelevant.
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

        // Unpacks ARGB. PLATFORM_COLOR's top byte 0xFF gives alpha 1, so the platform draws
        // opaque.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);
        // Four vertices go bottom-left, bottom-right, top-right, top-left into one GL_QUADS quad,
        // as in the Pong screen's drawColoredRect.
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
