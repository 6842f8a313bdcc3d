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

/**
 * Single-player tic-tac-toe against a rule-based AI. The state runs READY, PLAYING, GAME_OVER, and
 * Restart goes back to READY. Cells are indexed board[row][column] and hold EMPTY, PLAYER_X or
 * PLAYER_O. The player is always X and always moves first.
 */
public class GuiTicTacToe extends GuiScreen {

    private enum GameState { READY, PLAYING, GAME_OVER }
    private GameState currentGameState;

    /**
     * checkWin, the center test and the corner list in makeAIMove index cells 0 to 2 directly, so
     * a BOARD_SIZE other than 3 needs those rewritten too.
     */
    private static final int BOARD_SIZE = 3;
    private static final int CELL_SIZE = 60;
    private static final int LINE_THICKNESS = 4;
    private static final int EMPTY = 0;
    private static final int PLAYER_X = 1;
    private static final int PLAYER_O = 2;

    private int[][] board;
    private int currentPlayer;
    private int movesMade;
    private int winner;

    // Colors
    private static final int GRID_COLOR = 0xFF888888;
    private static final int X_COLOR = 0xFFCC0000;
    private static final int O_COLOR = 0xFF0000CC;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int WIN_COLOR = 0xFF00CC00;

    private GuiButton backButton;
    private GuiButton startButton;
    private GuiButton restartButton;

    private int boardStartX;
    private int boardStartY;

    private Random random = new Random();
    /**
     * Counted once per update tick on O's turn, so O moves on the 20th tick after X's move.
     */
    private long aiMoveDelay = 20; // Ticks delay for AI move (1 second)
    private long aiMoveTimer = 0;


    @Override
    public void func_73866_w_() { // func_73866_w_ is the initGui method for 1.8.9 Forge MCP mapping
        // Clearing first keeps buttons from being added twice if this runs again. Each run also
        // resets the game to READY.
        this.field_146292_n.clear(); // field_146292_n is buttonList
        this.currentGameState = GameState.READY;
        resetGame();

        int centerX = this.field_146294_l / 2; // field_146294_l is width
        int centerY = this.field_146295_m / 2; // field_146295_m is height

        // Calculate board position (centered)
        // Total board pixel width = BOARD_SIZE * CELL_SIZE + 2 * LINE_THICKNESS (for outer borders)

        // Starting x and y for the top-left corner of the entire board.
        this.boardStartX = centerX - (BOARD_SIZE * CELL_SIZE + 2 * LINE_THICKNESS) / 2;
        // The board spans 3 * 60 + 2 * 4 = 188 pixels, so both starts sit 94 pixels before the
        // center, and Y is pushed 30 further down. For example, a 480-high screen gives
        // boardStartY = 240 - 94 + 30 = 176.
        this.boardStartY = centerY - (BOARD_SIZE * CELL_SIZE + 2 * LINE_THICKNESS) / 2 + 30; // Adjusted to make space for title

        // Buttons
        this.backButton = new GuiButton(0, centerX - 100, this.field_146295_m - 30, I18n.func_135052_a("gui.done")); // Back button
        // Start and Restart share one position. Only one is shown at a time because the update
        // method sets visibility from the state.
        this.startButton = new GuiButton(1, centerX - 100, centerY + 30, "Start Game"); // New Start button
        this.restartButton = new GuiButton(2, centerX - 100, centerY + 30, "Restart"); // Restart button

        this.field_146292_n.add(this.backButton);
        this.field_146292_n.add(this.startButton);
        this.field_146292_n.add(this.restartButton);

        // Set initial button visibility based on game state
        startButton.field_146125_m = true; // Start button visible for READY state
        restartButton.field_146125_m = false; // Restart button hidden initially
    }

    /**
     * X always starts, and the AI timer restarts so O's delay is counted from zero.
     */
    private void resetGame() {
        this.board = new int[BOARD_SIZE][BOARD_SIZE];
        for (int i = 0; i < BOARD_SIZE; i++) {
            for (int j = 0; j < BOARD_SIZE; j++) {
                this.board[i][j] = EMPTY;
            }
        }
        this.currentPlayer = PLAYER_X;
        this.movesMade = 0;
        this.winner = EMPTY;
        this.aiMoveTimer = 0; // Reset AI timer on game reset
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Each id below also requires its matching state, so a click in the wrong state changes
        // nothing.
        if (!button.field_146124_l) return; // field_146124_l is enabled

        if (button.field_146127_k == 0) { // Back button
            Minecraft.func_71410_x().func_147108_a(new GuiGames()); // Return to GuiGames
        } else if (button.field_146127_k == 1 && currentGameState == GameState.READY) { // Start button
            currentGameState = GameState.PLAYING;
            this.startButton.field_146125_m = false; // Hide Start button
        } else if (button.field_146127_k == 2 && currentGameState == GameState.GAME_OVER) { // Restart button
            // Restart returns to READY rather than PLAYING, so the board is hidden and play must
            // be started again.
            currentGameState = GameState.READY; // Go back to ready state before playing again
            resetGame();
            this.restartButton.field_146125_m = false; // Hide Restart button
            this.startButton.field_146125_m = true; // Show Start button
        }
    }

    @Override
    public void func_73876_c() { // func_73876_c is the updateScreen method for 1.8.9 Forge MCP mapping
        super.func_73876_c();

        // Button visibility logic based on game state
        this.startButton.field_146125_m = (currentGameState == GameState.READY);
        // Visibility is re-derived from the state every tick. The switch to GAME_OVER inside
        // placeMark therefore shows Restart without touching the buttons there.
        this.restartButton.field_146125_m = (currentGameState == GameState.GAME_OVER);


        // The timer only advances on O's turn during play. Resetting it after the move makes the
        // next O turn wait the full delay again.
        if (currentGameState == GameState.PLAYING && currentPlayer == PLAYER_O) {
            aiMoveTimer++;
            if (aiMoveTimer >= aiMoveDelay) {
                makeAIMove();
                aiMoveTimer = 0; // Reset timer after AI move
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        GameState stateBeforeClick = currentGameState;
        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (stateBeforeClick == GameState.PLAYING && currentPlayer == PLAYER_X && mouseButton == 0) { // Left click for player X
            // Convert mouse coordinates to board grid coordinates
            int gridX = (mouseX - boardStartX) / CELL_SIZE;
            int gridY = (mouseY - boardStartY) / CELL_SIZE;

            // Integer division rounds toward zero, so clicks left of or above the board must be excluded explicitly
            if (mouseX >= boardStartX && mouseY >= boardStartY
                    && gridX >= 0 && gridX < BOARD_SIZE && gridY >= 0 && gridY < BOARD_SIZE && board[gridY][gridX] == EMPTY) {
                // A click 130 pixels right of and 70 below the board start fills board[1][2].
                placeMark(gridY, gridX, PLAYER_X);
            }
        } else if (mouseButton == 0 && stateBeforeClick == GameState.READY) { // Left click to start game if ready
            // Any left click while READY starts play, not only the Start button.
            currentGameState = GameState.PLAYING;
            this.startButton.field_146125_m = false; // Hide Start button
        }
    }

    /**
     * Callers guarantee the cell is in range and EMPTY. Win is tested before the full-board check,
     * so a winning ninth move counts as a win, not a draw. The turn only passes while play
     * continues, so after GAME_OVER currentPlayer is the last mover.
     */
    private void placeMark(int y, int x, int player) {
        board[y][x] = player;
        movesMade++;

        if (checkWin(player)) {
            winner = player;
            currentGameState = GameState.GAME_OVER;
        } else if (movesMade == BOARD_SIZE * BOARD_SIZE) {
            currentGameState = GameState.GAME_OVER; // Draw
        } else {
            currentPlayer = (currentPlayer == PLAYER_X) ? PLAYER_O : PLAYER_X;
        }
    }

    /**
     * Chooses O's move by priority: win, block, center, random corner, random remaining cell.
     * Winning is tried before blocking, so O takes a win even when X also threatens one. Only
     * called while PLAYING, and a full board always ends the game, so at least one cell is empty
     * here.
     */
    private void makeAIMove() {
        // Try to win
        for (int y = 0; y < BOARD_SIZE; y++) {
            for (int x = 0; x < BOARD_SIZE; x++) {
                if (board[y][x] == EMPTY) {
                    // The trial mark goes on the real board, so every miss must be undone before
                    // the next cell, or checkWin would see stale marks.
                    board[y][x] = PLAYER_O;
                    if (checkWin(PLAYER_O)) {
                        placeMark(y, x, PLAYER_O);
                        return;
                    }
                    board[y][x] = EMPTY; // Undo
                }
            }
        }

        // Try to block player's win
        for (int y = 0; y < BOARD_SIZE; y++) {
            for (int x = 0; x < BOARD_SIZE; x++) {
                if (board[y][x] == EMPTY) {
                    board[y][x] = PLAYER_X;
                    if (checkWin(PLAYER_X)) {
                        // The trial X is still on the board here. placeMark overwrites it with O,
                        // so this path needs no undo.
                        placeMark(y, x, PLAYER_O);
                        return;
                    }
                    board[y][x] = EMPTY; // Undo
                }
            }
        }

        // Take center if available
        if (board[1][1] == EMPTY) {
            placeMark(1, 1, PLAYER_O);
            return;
        }

        // Take any available corner
        List<int[]> availableCorners = new ArrayList<>();
        int[][] corners = {{0,0}, {0,2}, {2,0}, {2,2}};
        for(int[] corner : corners) {
            if (board[corner[0]][corner[1]] == EMPTY) {
                availableCorners.add(corner);
            }
        }
        if (!availableCorners.isEmpty()) {
            // Picks uniformly among the free corners; the list is non-empty here.
            int[] move = availableCorners.get(random.nextInt(availableCorners.size()));
            placeMark(move[0], move[1], PLAYER_O);
            return;
        }

        // Take any empty spot
        List<int[]> emptySpots = new ArrayList<>();
        // Reached only when the center and all corners are taken, so only edge cells can remain.
        for (int y = 0; y < BOARD_SIZE; y++) {
            for (int x = 0; x < BOARD_SIZE; x++) {
                if (board[y][x] == EMPTY) {
                    emptySpots.add(new int[]{y, x});
                }
            }
        }
        if(!emptySpots.isEmpty()){
            int[] move = emptySpots.get(random.nextInt(emptySpots.size()));
            placeMark(move[0], move[1], PLAYER_O);
            return;
        }
    }


    /**
     * Tests three rows, three columns and both diagonals using fixed indices 0 to 2.
     */
    private boolean checkWin(int player) {
        // Check rows
        for (int i = 0; i < BOARD_SIZE; i++) {
            if (board[i][0] == player && board[i][1] == player && board[i][2] == player) return true;
        }
        // Check columns
        for (int i = 0; i < BOARD_SIZE; i++) {
            if (board[0][i] == player && board[1][i] == player && board[2][i] == player) return true;
        }
        // Check diagonals
        if (board[0][0] == player && board[1][1] == player && board[2][2] == player) return true;
        if (board[0][2] == player && board[1][1] == player && board[2][0] == player) return true;
        return false;
    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // func_146276_q_ is drawDefaultBackground

        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        // Draw Title
        this.func_73732_a(this.field_146289_q, "Tic Tac Toe", centerX, 20, TEXT_COLOR); // field_146289_q is fontRenderer

        // Draw the grid and symbols ONLY if the game is not in READY state
        if (!(currentGameState == GameState.READY)) {
            // The board and status are hidden while READY, and the intro text below is shown
            // instead.
            drawGrid();
            for (int y = 0; y < BOARD_SIZE; y++) {
                for (int x = 0; x < BOARD_SIZE; x++) {
                    // Calculate center of current cell for drawing symbols
                    int cellCenterX = boardStartX + x * CELL_SIZE + CELL_SIZE / 2;
                    // Symbols are centered half a cell in, e.g. column 2 is centered at
                    // boardStartX + 150.
                    int cellCenterY = boardStartY + y * CELL_SIZE + CELL_SIZE / 2;

                    if (board[y][x] == PLAYER_X) {
                        drawX(cellCenterX, cellCenterY, X_COLOR);
                    } else if (board[y][x] == PLAYER_O) {
                        drawO(cellCenterX, cellCenterY, O_COLOR);
                    }
                }
            }

            // Draw current player or result status above the board
            String statusText = "";
            int statusColor = TEXT_COLOR;

            if (currentGameState == GameState.PLAYING) {
                statusText = "Current Turn: " + (currentPlayer == PLAYER_X ? "X (You)" : "O (AI)");
            } else if (currentGameState == GameState.GAME_OVER) {
                if (winner == PLAYER_X) {
                    statusText = "Player X Wins!";
                    statusColor = WIN_COLOR;
                } else if (winner == PLAYER_O) {
                    statusText = "Player O (AI) Wins!";
                    statusColor = WIN_COLOR;
                } else {
                    statusText = "It's a Draw!";
                }
            }
            // Status sits 20 pixels above the top of the board.
            this.func_73732_a(this.field_146289_q, statusText, centerX, boardStartY - 20, statusColor);
        }


        // Draw states
        if (currentGameState == GameState.READY) {
            this.func_73732_a(this.field_146289_q, "Tic Tac Toe", centerX, centerY - 40, TEXT_COLOR);
            this.func_73732_a(this.field_146289_q, "You are X. AI is O. Click to play!", centerX, centerY - 20, 0xAAAAAA);
        } else if (currentGameState == GameState.GAME_OVER) {
            String finalMessage;
            int finalColor = TEXT_COLOR;
            if (winner == PLAYER_X) {
                finalMessage = "You Win!";
                finalColor = WIN_COLOR;
            } else if (winner == PLAYER_O) {
                finalMessage = "AI Wins!";
                finalColor = WIN_COLOR;
            } else {
                finalMessage = "It's a Draw!";
                finalColor = TEXT_COLOR;
            }
            this.func_73732_a(this.field_146289_q, "GAME OVER!", centerX, centerY - 40, 0xFF0000); // Reddish for Game Over
            this.func_73732_a(this.field_146289_q, finalMessage, centerX, centerY - 20, finalColor);
        }

        // Buttons are drawn last so they sit above the board and messages.
        super.func_73863_a(mouseX, mouseY, partialTicks); // Draw buttons
    }

    /**
     * Only the two inner lines each way are drawn, each centered on a cell boundary. The first
     * horizontal line spans boardStartY + 58 to + 62 across the 180-pixel board.
     */
    private void drawGrid() {
        // Using drawColoredRect for thicker lines
        // Horizontal lines
        drawColoredRect(boardStartX, boardStartY + CELL_SIZE - LINE_THICKNESS / 2,
                boardStartX + BOARD_SIZE * CELL_SIZE, boardStartY + CELL_SIZE + LINE_THICKNESS / 2, GRID_COLOR);
        drawColoredRect(boardStartX, boardStartY + 2 * CELL_SIZE - LINE_THICKNESS / 2,
                boardStartX + BOARD_SIZE * CELL_SIZE, boardStartY + 2 * CELL_SIZE + LINE_THICKNESS / 2, GRID_COLOR);

        // Vertical lines
        drawColoredRect(boardStartX + CELL_SIZE - LINE_THICKNESS / 2, boardStartY,
                boardStartX + CELL_SIZE + LINE_THICKNESS / 2, boardStartY + BOARD_SIZE * CELL_SIZE, GRID_COLOR);
        drawColoredRect(boardStartX + 2 * CELL_SIZE - LINE_THICKNESS / 2, boardStartY,
                boardStartX + 2 * CELL_SIZE + LINE_THICKNESS / 2, boardStartY + BOARD_SIZE * CELL_SIZE, GRID_COLOR);
    }

    private void drawX(int centerX, int centerY, int color) {
        int lineLen = CELL_SIZE / 3;
        // Each diagonal is a run of 4x4 squares, one per pixel step: with offset 15 and
        // thinThickness 2, the first square spans centerX - 17 to centerX - 13, centerY likewise.
        int offset = CELL_SIZE / 4;
        int thinThickness = LINE_THICKNESS / 2;

        for (int i = -offset; i <= offset; i++) {
            // Line 1 (top-left to bottom-right)
            drawColoredRect(centerX + i - thinThickness, centerY + i - thinThickness, centerX + i + thinThickness, centerY + i + thinThickness, color);
            // Line 2 (top-right to bottom-left)
            drawColoredRect(centerX + i - thinThickness, centerY - i - thinThickness, centerX + i + thinThickness, centerY - i + thinThickness, color);
        }
    }

    private void drawO(int centerX, int centerY, int color) {
        // Radius 20 and thickness 2 give a 40-pixel square with 2-pixel sides.
        int radius = CELL_SIZE / 3;
        int thickness = LINE_THICKNESS / 2; // For a "thicker" circle outline effect

        // Approximate a circle with a square outline
        drawColoredRect(centerX - radius, centerY - radius, centerX + radius, centerY - radius + thickness, color); // Top
        drawColoredRect(centerX - radius, centerY + radius - thickness, centerX + radius, centerY + radius, color); // Bottom
        drawColoredRect(centerX - radius, centerY - radius, centerX - radius + thickness, centerY + radius, color); // Left
        drawColoredRect(centerX + radius - thickness, centerY - radius, centerX + radius, centerY + radius, color); // Right

        // Fill the center of the square
        drawColoredRect(centerX - radius + thickness, centerY - radius + thickness,
                centerX + radius - thickness, centerY + radius - thickness, 0x00000000); // Transparent fill
    }

    /**
     * Draws a solid colored rectangle.
     */
    private void drawColoredRect(int left, int top, int right, int bottom, int color) {
        // Corners may arrive in either order. They are swapped so that left >= right and top >=
        // bottom, which keeps the four vertices below in one fixed winding.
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

        // Color is 0xAARRGGBB. GRID_COLOR 0xFF888888 gives alpha 1.0 and each channel 136 / 255,
        // about 0.53. A value with no top byte, such as 0x888888, gets alpha 0.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179090_x();
        GlStateManager.func_179131_c(red, green, blue, alpha);
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        worldrenderer.func_181662_b(left, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, bottom, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(right, top, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(left, top, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
        if (alpha < 1.0F) {
            GlStateManager.func_179141_d();
        }
        GlStateManager.func_179084_k();
    }

    @Override
    public boolean func_73868_f() {
        return true; // Pause game
    }
}
