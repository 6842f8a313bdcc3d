/*
 * A menu of five game buttons and a Done button. A click on a game swaps this screen for a new
 * screen of that game, and Done sets the open screen to null, which closes the menu. Init rebuilds
 * the button list from the current screen size. Drawing paints the background and a centred title,
 * then the buttons.
 */
package com.example.examplemod.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * Games menu opened with X. Each game's Done button opens a new GuiGames, so this screen keeps no
 * state; its own Done closes it.
 */
public class GuiGames extends GuiScreen {
    /**
     * These are the case labels of the click switch, so each must differ from the others.
     */
    private static final int BUTTON_DONE = 0;
    private static final int BUTTON_PONG = 1;
    private static final int BUTTON_TIC_TAC_TOE = 2;
    private static final int BUTTON_FLAPPY_BIRD = 3;
    private static final int BUTTON_STACK = 4;
    private static final int BUTTON_DUEL_LOBBY = 5;

    @Override
    public void func_73866_w_() {
        // Init runs again on resize, so the list is cleared first.
        this.field_146292_n.clear();

        // Buttons made with this constructor are 200 wide, so this centres them: on a 427-wide
        // screen x is 113.
        int x = this.field_146294_l / 2 - 100;
        // Rows sit 24 apart: a 20-high button plus a 4-pixel gap.
        int startY = this.field_146295_m / 4 + 10;

        this.field_146292_n.add(new GuiButton(BUTTON_PONG, x, startY, "Pong"));
        this.field_146292_n.add(new GuiButton(BUTTON_TIC_TAC_TOE, x, startY + 24, "Tic-Tac-Toe"));
        this.field_146292_n.add(new GuiButton(BUTTON_FLAPPY_BIRD, x, startY + 48, "Flappy Bird"));
        this.field_146292_n.add(new GuiButton(BUTTON_STACK, x, startY + 72, "Stack"));
        this.field_146292_n.add(new GuiButton(BUTTON_DUEL_LOBBY, x, startY + 96, "Duel Lobby"));
        // Done is 36 below Duel Lobby, not 24, which leaves a 12-pixel gap between the games and
        // Done.
        this.field_146292_n.add(new GuiButton(BUTTON_DONE, x, startY + 132, I18n.func_135052_a("gui.done")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // An id with no case falls through and does nothing.
        switch (button.field_146127_k) {
            case BUTTON_PONG:
                this.field_146297_k.func_147108_a(new GuiPong());
                break;
            case BUTTON_TIC_TAC_TOE:
                this.field_146297_k.func_147108_a(new GuiTicTacToe());
                break;
            case BUTTON_FLAPPY_BIRD:
                this.field_146297_k.func_147108_a(new GuiFlappyBird());
                break;
            case BUTTON_STACK:
                this.field_146297_k.func_147108_a(new GuiStack());
                break;
            case BUTTON_DUEL_LOBBY:
                this.field_146297_k.func_147108_a(new GuiDuelLobby());
                break;
            case BUTTON_DONE:
                this.field_146297_k.func_147108_a(null);
                break;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The title is 20 above the first row: at height 240 it is at y 50 and startY is 70.
        this.func_73732_a(this.field_146289_q, "Games", this.field_146294_l / 2, this.field_146295_m / 4 - 10, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
