/*
 * Shows a live preview of the crosshair module inside a dark rounded box, with six sliders and a
 * dot toggle below it that write straight into the module's settings. The drawing method and the
 * click method each compute the layout from the same constants, so the two must change together. A
 * press on a slider records it as the dragged setting. Each later frame's drawing then moves that
 * setting's value to the mouse until the release method ends the drag. Escape returns to the
 * parent screen.
 */
package com.example.examplemod.gui.modern;

import com.example.examplemod.module.impl.CrosshairMod;
import com.example.examplemod.module.settings.NumberSetting;
import com.example.examplemod.util.RenderUtil;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

public class GuiCrosshairEditor extends GuiScreen {
    /**
     * Obtained once from CrosshairMod.getInstance(); sliders and the toggle change its settings
     * directly, so the preview shows each change on the next frame.
     */
    private final CrosshairMod module;
    private final GuiScreen parentScreen;
    /**
     * Set by a press on a slider and cleared on any release; while set, drawSlider rewrites
     * draggingSetting's value on every frame.
     */
    private boolean isDragging = false;
    private NumberSetting draggingSetting = null;

    public GuiCrosshairEditor(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
        this.module = CrosshairMod.getInstance();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2;
        int centerY = (this.field_146295_m / 2);
        // Half the side of the preview box, so the box is 200 px square around the centre point.
        // The settings column starts 20 px below its bottom edge, at centerY + 120.
        int boxSize = 100;

        RenderUtil.drawRoundedRect(centerX - boxSize, centerY - boxSize, boxSize * 2, boxSize * 2, 10f,
                new Color(0, 0, 0, 150).getRGB());

        // Preview Title
        this.func_73732_a(this.field_146289_q, "Preview", centerX, centerY - boxSize - 15, 0xFFFFFFFF);

        module.drawCrosshairAt(centerX, centerY);

        // Draw Settings
        int startX = centerX - boxSize;
        int startY = centerY + boxSize + 20;

        int width = boxSize * 2;
        int height = 15;
        int gap = 20;

        // Each row is 15 px tall and starts 20 px below the previous one, leaving 5 px between
        // rows. The dot button sits at gap * 6 = 120 px below startY, and the click method uses
        // the same offsets.
        drawSlider(module.width, startX, startY, width, height, mouseX, mouseY);
        drawSlider(module.length, startX, startY + gap, width, height, mouseX, mouseY);
        drawSlider(module.gap, startX, startY + gap * 2, width, height, mouseX, mouseY);

        drawSlider(module.red, startX, startY + gap * 3, width, height, mouseX, mouseY, Color.RED);
        drawSlider(module.green, startX, startY + gap * 4, width, height, mouseX, mouseY, Color.GREEN);
        drawSlider(module.blue, startX, startY + gap * 5, width, height, mouseX, mouseY, Color.BLUE);

        // Dot Toggle Button
        int btnY = startY + gap * 6;
        int btnColor = module.dot.isEnabled() ? new Color(0, 200, 0).getRGB() : new Color(200, 0, 0).getRGB();
        Gui.func_73734_a(startX, btnY, startX + width, btnY + height, btnColor);
        this.func_73732_a(this.field_146289_q, "Dot: " + (module.dot.isEnabled() ? "ON" : "OFF"), centerX, btnY + 4,
                0xFFFFFFFF);

        this.func_73731_b(this.field_146289_q, "Press ESC to save and exit", 10, 10, 0xAAAAAA);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawSlider(NumberSetting setting, int x, int y, int w, int h, int mouseX, int mouseY) {
        drawSlider(setting, x, y, w, h, mouseX, mouseY, new Color(0, 150, 255));
    }

    /**
     * The value is updated before the fill is computed, so the bar drawn this frame already
     * reflects the drag.
     */
    private void drawSlider(NumberSetting setting, int x, int y, int w, int h, int mouseX, int mouseY, Color color) {
        // Update drag
        if (isDragging && draggingSetting == setting) {
            // Worked example: with w = 200, min 0 and max 10, a mouse 50 px right of x gives
            // percent 0.25 and a value of 2.5.
            double percent = (double) (mouseX - x) / w;
            double diff = setting.getMax() - setting.getMin();
            double val = setting.getMin() + (diff * percent);
            setting.setValue(val);
        }

        // The fill width is the value's share of the range times w; for example, 2.5 in a range of
        // 0 to 10 fills 50 of 200 px.
        double percent = (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
        int fillW = (int) (w * percent);

        // Background
        Gui.func_73734_a(x, y, x + w, y + h, new Color(40, 40, 40).getRGB());
        // Fill
        Gui.func_73734_a(x, y, x + fillW, y + h, color.getRGB());

        // Text
        String text = setting.name + ": " + String.format("%.1f", setting.getValue());
        // The label shows the name and the value rounded to one decimal place, centred on the
        // slider.
        this.func_73732_a(this.field_146289_q, text, x + w / 2, y + 4, 0xFFFFFFFF);
    }

    /**
     * This method repeats the drawing method's layout constants. Any change to sizes or gaps there
     * must be mirrored here, or clicks will land on the wrong row.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Re-calc of layout positions, matching the drawn layout
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;
        int boxSize = 100;
        int startX = centerX - boxSize;
        int startY = centerY + boxSize + 20;
        int width = boxSize * 2;
        int height = 15;
        int gap = 20;

        // A press inside a slider only starts a drag; the value itself changes on the next draw.
        checkSliderClick(module.width, startX, startY, width, height, mouseX, mouseY);
        checkSliderClick(module.length, startX, startY + gap, width, height, mouseX, mouseY);
        checkSliderClick(module.gap, startX, startY + gap * 2, width, height, mouseX, mouseY);

        checkSliderClick(module.red, startX, startY + gap * 3, width, height, mouseX, mouseY);
        checkSliderClick(module.green, startX, startY + gap * 4, width, height, mouseX, mouseY);
        checkSliderClick(module.blue, startX, startY + gap * 5, width, height, mouseX, mouseY);

        // Dot button
        int btnY = startY + gap * 6;
        // Edges are inclusive; a hit flips the dot setting and plays the button sound.
        if (mouseX >= startX && mouseX <= startX + width && mouseY >= btnY && mouseY <= btnY + height) {
            module.dot.toggle();
            this.field_146297_k.func_147118_V()
                    .func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
        }

        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Edges are inclusive. Because rows are 20 px apart and 15 px tall, at most one slider matches
     * a given press.
     */
    private void checkSliderClick(NumberSetting setting, int x, int y, int w, int h, int mouseX, int mouseY) {
        if (mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h) {
            isDragging = true;
            draggingSetting = setting;
        }
    }

    /**
     * Clears the drag state whatever the button, so a release anywhere stops the slider from
     * following the mouse.
     */
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        isDragging = false;
        draggingSetting = null;
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only Escape is handled and the superclass is not called, so other keys do nothing.
        // Escape passes parentScreen to field_146297_k.func_147108_a.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(parentScreen);
        }
    }
}
