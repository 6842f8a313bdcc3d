/*
 * Draws a translucent panel inset from the screen edges and a small Edit HUD button at the
 * bottom-left. A left click on that button opens HudEditorScreen. func_73863_a and func_73864_a
 * each compute the button bounds on their own, so the two must stay in step.
 */
package com.example.examplemod.gui;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

/**
 * A base class for other module GUIs to extend.
 * Provides a consistent panel style and the "Edit HUD" button.
 */
public abstract class GuiClientModulePanel extends GuiScreen {

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // Draw background

        // Panel drawing
        int panelX = 100;
        int panelY = 50;
        // The panel spans 100 to field_146294_l - 100 across and 50 to field_146295_m - 50 down;
        // alpha 150 lets the background show through.
        int panelWidth = this.field_146294_l - 200;
        int panelHeight = this.field_146295_m - 100;

        // Panel background
        func_73734_a(panelX, panelY, panelX + panelWidth, panelY + panelHeight, new Color(0, 0, 0, 150).getRGB());

        // Draw "Edit HUD" button
        int buttonWidth = 60;
        int buttonHeight = 15;
        int buttonX = 5;
        // The button sits 5 above the bottom edge, so with field_146295_m = 240 it covers 220 to
        // 235 down and 5 to 65 across.
        int buttonY = this.field_146295_m - buttonHeight - 5;
        // These bounds are inclusive on both ends, unlike the half-open test in KruthButton.
        boolean hovered = mouseX >= buttonX && mouseX <= buttonX + buttonWidth &&
                mouseY >= buttonY && mouseY <= buttonY + buttonHeight;
        int bgColor = hovered ? new Color(100, 100, 100).getRGB() : new Color(80, 80, 80).getRGB();
        func_73734_a(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight, bgColor);
        func_73732_a(this.field_146289_q, "Edit HUD", buttonX + buttonWidth / 2, buttonY + 4, 0xFFFFFF);


        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Handle "Edit HUD" button click
        int buttonWidth = 60;
        int buttonHeight = 15;
        int buttonX = 5;
        int buttonY = this.field_146295_m - buttonHeight - 5;
        // Only mouse button 0 inside the bounds opens the editor; every other click goes to the
        // superclass handler.
        if (mouseButton == 0 && mouseX >= buttonX && mouseX <= buttonX + buttonWidth &&
                mouseY >= buttonY && mouseY <= buttonY + buttonHeight) {
            this.field_146297_k.func_147108_a(new HudEditorScreen());
        } else {
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public boolean func_73868_f() {
        // Subclasses get false from here unless they override it.
        return false;
    }
}
