/*
 * Shows a module's visible settings as a 250-pixel-wide list, centred horizontally and starting 40
 * pixels from the top under a 30-pixel header, with a 25-pixel row for each visible setting. A
 * click anywhere in a row toggles a boolean or cycles a mode, while a click over a number row's
 * slider track starts a drag that each draw applies until the mouse is released. Drawing and
 * clicking skip the same hidden settings and step rows the same way, so the nth drawn row is the
 * nth row hit-tested.
 */
package com.example.examplemod.gui;

import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.BooleanSetting;
import com.example.examplemod.module.settings.ModeSetting;
import com.example.examplemod.module.settings.NumberSetting;
import com.example.examplemod.module.settings.Setting;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class SettingsPanel extends GuiScreen {

    private final GuiScreen parentScreen;
    private final Module module;
    /**
     * Panel bounds set by the setup override; there is no end y, because the list height depends
     * on how many settings are visible.
     */
    private int startX, startY, endX;
    private final int headerHeight = 30;
    private final int settingHeight = 25;
    /**
     * Set together with draggingSetting on a slider press and cleared together on release.
     */
    private boolean isDraggingSlider = false;
    private NumberSetting draggingSetting = null;

    public SettingsPanel(Module module, GuiScreen parentScreen) {
        this.module = module;
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        // Center the settings panel
        int panelWidth = 250;
        // On a 640-wide screen startX = (640 - 250) / 2 = 195 and endX = 445.
        this.startX = (this.field_146294_l - panelWidth) / 2;
        this.startY = 40;
        this.endX = this.startX + panelWidth;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // Header
        Gui.func_73734_a(this.startX, this.startY, this.endX, this.startY + this.headerHeight, new Color(20, 20, 20, 200).getRGB());
        this.field_146289_q.func_175063_a(this.module.getName() + " Settings", this.startX + 10, this.startY + 10, 0xFFFFFFFF);

        // Settings List
        int y = this.startY + this.headerHeight;
        
        for (Setting setting : this.module.settings) {
            // Hidden settings take no row, so the rows after them move up.
            if (!setting.isVisible()) continue;

            // Draw Setting Background
            Gui.func_73734_a(this.startX, y, this.endX, y + this.settingHeight, new Color(30, 30, 30, 200).getRGB());
            
            if (setting instanceof BooleanSetting) {
                BooleanSetting bool = (BooleanSetting) setting;
                this.field_146289_q.func_175063_a(bool.name, this.startX + 10, y + 8, 0xFFFFFFFF);
                // Draw Checkbox
                int boxSize = 10;
                int boxX = this.endX - 20;
                int boxY = y + 7;
                // State is shown by colour only: green when enabled, red when not.
                int color = bool.isEnabled() ? new Color(0, 200, 0).getRGB() : new Color(200, 0, 0).getRGB();
                Gui.func_73734_a(boxX, boxY, boxX + boxSize, boxY + boxSize, color);
            } else if (setting instanceof NumberSetting) {
                NumberSetting num = (NumberSetting) setting;
                // Fill and the value text use the value from before this frame's drag update
                // below.
                double percent = (num.getValue() - num.getMin()) / (num.getMax() - num.getMin());
                int sliderWidth = 100;
                // The 100-pixel track ends 10 pixels before the panel's right edge; the click
                // handler uses the same numbers.
                int sliderX = this.endX - 110;
                int sliderY = y + 10;
                int filledWidth = (int) (sliderWidth * percent);

                this.field_146289_q.func_175063_a(num.name, this.startX + 10, y + 8, 0xFFFFFFFF);
                // One decimal, right-aligned 5 pixels left of the track.
                String valStr = String.format("%.1f", num.getValue());
                this.field_146289_q.func_78276_b(valStr, sliderX - this.field_146289_q.func_78256_a(valStr) - 5, y + 8, 0xAAAAAA);

                // Slider Background
                Gui.func_73734_a(sliderX, sliderY, sliderX + sliderWidth, sliderY + 4, 0xFF555555);
                // Slider Fill
                Gui.func_73734_a(sliderX, sliderY, sliderX + filledWidth, sliderY + 4, 0xFF00AAFF);

                // Maps mouse x across the track to the range: with min 0, max 20 and the mouse 30
                // pixels in, the fraction is 0.3 and the value 6.
                if (this.isDraggingSlider && this.draggingSetting == num) {
                     double mousePercent = (double)(mouseX - sliderX) / sliderWidth;
                     double newValue = num.getMin() + (num.getMax() - num.getMin()) * mousePercent;
                     num.setValue(newValue);
                }
            } else if (setting instanceof ModeSetting) {
                ModeSetting mode = (ModeSetting) setting;
                this.field_146289_q.func_175063_a(mode.name, this.startX + 10, y + 8, 0xFFFFFFFF);
                String modeText = mode.getMode();
                int textWidth = this.field_146289_q.func_78256_a(modeText);
                this.field_146289_q.func_175063_a(modeText, this.endX - textWidth - 10, y + 8, 0xFFFFFF);
            }
            
            y += this.settingHeight;
        }

        // Instructions
        this.field_146289_q.func_175063_a("Press ESC to return", 5, 5, 0xAAAAAA);
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Walks rows exactly as drawing does; any mouse button counts, and the superclass handler
        // runs after the row checks.
        int y = this.startY + this.headerHeight;
        
        for (Setting setting : this.module.settings) {
            if (!setting.isVisible()) continue;
            
            // Row band is half-open, so a pixel on a boundary belongs only to the lower row.
            if (mouseY >= y && mouseY < y + this.settingHeight) {
                // Check Click
                if (mouseX >= this.startX && mouseX <= this.endX) {
                    // Boolean and mode rows react to a click anywhere across the panel width, not
                    // just on the checkbox or mode text.
                    if (setting instanceof BooleanSetting) {
                        ((BooleanSetting) setting).toggle();
                    } else if (setting instanceof ModeSetting) {
                        ((ModeSetting) setting).cycle();
                    } else if (setting instanceof NumberSetting) {
                        // Check if clicking slider area
                        int sliderWidth = 100;
                        int sliderX = this.endX - 110;
                        // Only a press within the track's x span starts a drag; the value moves on
                        // the next draw.
                        if (mouseX >= sliderX && mouseX <= sliderX + sliderWidth) {
                            this.isDraggingSlider = true;
                            this.draggingSetting = (NumberSetting) setting;
                        }
                    }
                }
            }
            y += this.settingHeight;
        }
        
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }
    
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Any release ends the drag.
        this.isDraggingSlider = false;
        this.draggingSetting = null;
        super.func_146286_b(mouseX, mouseY, state);
    }

    /**
     * Only Escape is handled; the superclass handler is never called, so all other keys do
     * nothing.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape returns to the screen the panel was opened from, as its instructions say.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(this.parentScreen);
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
