/*
 * Draws a centred 340 by 260 modal for one module, with a key-bind button in its 30-pixel header
 * and one 24-pixel row per entry of the module's settings list, and turns clicks and key presses
 * into changes on those settings. Drawing and click handling each rebuild the same row geometry
 * from modalX and modalY, so a layout change has to be made in both or clicks will miss the drawn
 * controls. A press on a slider only stores it in draggingSetting; each later draw then sets its
 * value from the mouse x until any button is released. The bind button toggles isListeningForKey,
 * and the next key typed becomes the module's binding.
 */
package com.example.examplemod.gui;

import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.BooleanSetting;
import com.example.examplemod.module.settings.ModeSetting;
import com.example.examplemod.module.settings.NumberSetting;
import com.example.examplemod.module.settings.Setting;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ModuleSettingsScreen extends GuiScreen {

    /**
     * Fixed modal size in pixels; modalX and modalY are derived from it, and every hit test
     * offsets from them.
     */
    private final int MODAL_WIDTH = 340;
    private final int MODAL_HEIGHT = 260;
    /**
     * Top-left corner of the modal, recomputed by the setup override so the panel stays centred
     * when the screen size changes.
     */
    private int modalX, modalY;

    // Colors
    private static final int COL_BG = 0xEE181818;
    /**
     * Colours are packed ARGB; COL_BG's leading 0xEE alpha makes the modal body slightly
     * translucent over the dimmed screen, while the rest are fully opaque.
     */
    private static final int COL_HEADER = 0xFF202020;
    private static final int COL_ACCENT = 0xFF28A5FF;
    private static final int COL_TEXT_MAIN = 0xFFE0E0E0;
    private static final int COL_TEXT_DIM = 0xFFAAAAAA;
    private static final int COL_OUTLINE = 0xFF353535;

    /**
     * Screen reopened when Escape is pressed while no key is being captured.
     */
    private final GuiScreen parentScreen;
    private final Module module;

    /**
     * True from a click on the bind button until the next key press or another click on it; while
     * true the button shows "..." in red and the next key is taken as the binding.
     */
    private boolean isListeningForKey = false;
    /**
     * Slider currently held; set by a press inside a slider's padded hit box, cleared on any mouse
     * release, and read while drawing to move the value.
     */
    private NumberSetting draggingSetting = null;

    public ModuleSettingsScreen(Module module, GuiScreen parentScreen) {
        this.module = module;
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        // Centre the modal in the screen size fields: on a 640-wide screen modalX = (640 - 340) /
        // 2 = 150, and on odd widths the integer division drops the half pixel.
        this.modalX = (this.field_146294_l - MODAL_WIDTH) / 2;
        this.modalY = (this.field_146295_m - MODAL_HEIGHT) / 2;
    }

    /**
     * Paints back to front: dim the whole screen, fill the modal and its header strip, then
     * outline, title, bind button and setting rows, so later layers cover earlier ones.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Dimmed Background
        func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0x88000000);

        // Modal Background
        func_73734_a(this.modalX, this.modalY, this.modalX + MODAL_WIDTH, this.modalY + MODAL_HEIGHT, COL_BG);
        // Header band is the top 30 pixels; the line at modalY + 30 divides it from the rows,
        // which begin 45 pixels down.
        func_73734_a(this.modalX, this.modalY, this.modalX + MODAL_WIDTH, this.modalY + 30, COL_HEADER);
        func_73730_a(this.modalX, this.modalX + MODAL_WIDTH - 1, this.modalY + 30, COL_OUTLINE);
        drawOutline(this.modalX, this.modalY, MODAL_WIDTH, MODAL_HEIGHT, COL_OUTLINE);

        // Title
        String title = this.module.getName().toUpperCase();
        this.field_146297_k.field_71466_p.func_175063_a(title, this.modalX + 10, this.modalY + 11, COL_TEXT_MAIN);

        // Draw Keybind Button (Top Right of Modal)
        drawKeybindButton(mouseX, mouseY);

        // Settings List
        drawSettings(mouseX, mouseY);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Button width follows the label text, so the button grows leftward from a fixed 10-pixel
     * right margin; the click handler rebuilds the same label to get a matching hit box.
     */
    private void drawKeybindButton(int mouseX, int mouseY) {
        // "..." while waiting for a key, NONE when the module has no key code, otherwise the LWJGL
        // key name.
        String bindText = isListeningForKey ? "..." :
                (this.module.getKeyCode() == Keyboard.KEY_NONE ? "NONE" : Keyboard.getKeyName(this.module.getKeyCode()));

        String label = "Bind: " + bindText;
        int btnW = this.field_146297_k.field_71466_p.func_78256_a(label) + 12;
        int btnH = 16;
        int btnX = this.modalX + MODAL_WIDTH - btnW - 10;
        int btnY = this.modalY + 7;

        // Bounds are inclusive like isHovered, so the right and bottom edge pixels also count as
        // hovered.
        boolean hovered = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        // The red listening colour takes precedence over the hover shade.
        int color = isListeningForKey ? 0xFFCC3333 : (hovered ? 0xFF404040 : 0xFF303030);

        func_73734_a(btnX, btnY, btnX + btnW, btnY + btnH, color);
        drawHollowRect(btnX, btnY, btnW, btnH, 0xFF505050);
        func_73732_a(this.field_146297_k.field_71466_p, label, btnX + btnW / 2, btnY + 4, 0xFFE0E0E0);
    }

    /**
     * Rows start 45 pixels below the modal top, each 24 pixels tall, with controls right-aligned
     * to startX + width, which is 15 pixels inside the modal's right edge.
     */
    private void drawSettings(int mouseX, int mouseY) {
        int startX = modalX + 15;
        int startY = modalY + 45;
        int width = MODAL_WIDTH - 30;
        int height = 24;

        for (Setting setting : this.module.settings) {
            // Vertical middle of the row; for the first row startY is modalY + 45, so centerY is
            // modalY + 57.
            int centerY = startY + (height / 2);

            if (setting instanceof BooleanSetting) {
                BooleanSetting boolSet = (BooleanSetting) setting;
                this.field_146297_k.field_71466_p.func_78276_b(boolSet.name, startX, centerY - 4, 0xFFAAAAAA);

                int switchW = 24, switchH = 12;
                int switchX = startX + width - switchW, switchY = centerY - 6;
                boolean enabled = boolSet.isEnabled();
                // Knob x is switchX + 14 when enabled and switchX + 2 when not; the circle is
                // drawn at circleX + 4 with radius 4, so it stays inside the 24-pixel track.
                int circleX = enabled ? switchX + switchW - 10 : switchX + 2;
                drawRoundedRect(switchX, switchY, switchW, switchH, 6, enabled ? COL_ACCENT : 0xFF303030);
                drawCircle(circleX + 4, switchY + 6, 4, 0xFFFFFFFF);

            } else if (setting instanceof NumberSetting) {
                NumberSetting numSet = (NumberSetting) setting;
                // While this slider is held its value is set before anything is drawn, so text and
                // fill follow the mouse in the same frame. With min 0, max 10 and the mouse 25
                // pixels into the 100-pixel track, clamp gives 0.25 and the value becomes 2.5;
                // past either end the fraction is held at 0 or 1.
                if (this.draggingSetting == numSet) {
                    double diff = numSet.getMax() - numSet.getMin();
                    double val = numSet.getMin() + clamp((mouseX - (startX + width - 100)) / 100.0, 0.0, 1.0) * diff;
                    numSet.setValue(val);
                }

                this.field_146297_k.field_71466_p.func_78276_b(numSet.name, startX, centerY - 6, 0xFFAAAAAA);
                // Shown rounded to two decimals and right-aligned against the row's right edge.
                String valStr = String.valueOf(round(numSet.getValue(), 2));
                this.field_146297_k.field_71466_p.func_78276_b(valStr, startX + width - this.field_146297_k.field_71466_p.func_78256_a(valStr), centerY - 6, 0xFFE0E0E0);

                int sliderW = 100;
                int sliderX = startX + width - sliderW;
                int sliderY = centerY + 6;
                func_73734_a(sliderX, sliderY, sliderX + sliderW, sliderY + 2, 0xFF353535);
                // Fill fraction of the track; the int cast truncates, so 0.257 of 100 pixels fills
                // 25.
                double percent = (numSet.getValue() - numSet.getMin()) / (numSet.getMax() - numSet.getMin());
                int fillW = (int)(sliderW * percent);
                func_73734_a(sliderX, sliderY, sliderX + fillW, sliderY + 2, COL_ACCENT);
                // Knob centred on the end of the fill.
                drawCircle(sliderX + fillW, sliderY + 1, 4, 0xFFFFFFFF);

            } else if (setting instanceof ModeSetting) {
                ModeSetting modeSet = (ModeSetting) setting;
                this.field_146297_k.field_71466_p.func_78276_b(modeSet.name, startX, centerY - 4, 0xFFAAAAAA);

                // Button width is the upper-cased mode text plus 10 pixels, right-aligned; the
                // click handler measures the same string so its hit box matches.
                String modeText = modeSet.getMode().toUpperCase();
                int btnW = this.field_146297_k.field_71466_p.func_78256_a(modeText) + 10;
                int btnX = startX + width - btnW;
                int btnY = centerY - 8;

                func_73734_a(btnX, btnY, btnX + btnW, btnY + 14, 0xFF303030);
                drawHollowRect(btnX, btnY, btnW, 14, 0xFF505050);
                func_73732_a(this.field_146297_k.field_71466_p, modeText, btnX + btnW / 2, btnY + 3, COL_ACCENT);
            }
            // Every setting advances by 24 pixels, including types drawn with nothing, which keeps
            // the click handler's rows aligned with these.
            startY += height;
        }
    }

    /**
     * After the superclass handling, hit-tests the bind button and then each row with the same
     * geometry as drawing; only the left button (0) changes anything.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        // Keybind Button Click
        String bindText = isListeningForKey ? "..." :
                (this.module.getKeyCode() == Keyboard.KEY_NONE ? "NONE" : Keyboard.getKeyName(this.module.getKeyCode()));
        String label = "Bind: " + bindText;
        int btnW = this.field_146297_k.field_71466_p.func_78256_a(label) + 12;
        int btnX = modalX + MODAL_WIDTH - btnW - 10;
        int btnY = modalY + 7;

        // A hit toggles listening, so a second click on the button cancels without changing the
        // binding.
        if (isHovered(mouseX, mouseY, btnX, btnY, btnW, 16) && mouseButton == 0) {
            isListeningForKey = !isListeningForKey;
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
            // Returning skips the row checks for this click.
            return;
        }

        // Settings
        int startX = modalX + 15;
        int startY = modalY + 45;
        int width = MODAL_WIDTH - 30;
        int height = 24;

        for (Setting setting : this.module.settings) {
            int centerY = startY + (height / 2);
            if (setting instanceof BooleanSetting) {
                int switchW = 24, switchX = startX + width - switchW, switchY = centerY - 6;
                // Hit box covers only the 24 by 12 switch track, not the label.
                if (isHovered(mouseX, mouseY, switchX, switchY, switchW, 12) && mouseButton == 0) {
                    BooleanSetting bool = (BooleanSetting) setting;
                    bool.setEnabled(!bool.isEnabled());
                    playClickSound();
                }
            } else if (setting instanceof NumberSetting) {
                int sliderW = 100, sliderX = startX + width - sliderW, sliderY = centerY + 6;
                // Hit box pads the 2-pixel track by 5 pixels on the left, right and top: x from
                // sliderX - 5 to sliderX + 105, y from sliderY - 5 to sliderY + 7. The press only
                // records the slider; the value moves on the next draw.
                if (isHovered(mouseX, mouseY, sliderX - 5, sliderY - 5, sliderW + 10, 12) && mouseButton == 0) {
                    this.draggingSetting = (NumberSetting) setting;
                }
            } else if (setting instanceof ModeSetting) {
                ModeSetting modeSet = (ModeSetting) setting;
                String modeText = modeSet.getMode().toUpperCase();
                int mBtnW = this.field_146297_k.field_71466_p.func_78256_a(modeText) + 10;
                int mBtnX = startX + width - mBtnW;
                int mBtnY = centerY - 8;
                // Width was measured from the mode text before cycling, which is what was last
                // drawn.
                if (isHovered(mouseX, mouseY, mBtnX, mBtnY, mBtnW, 14) && mouseButton == 0) {
                    modeSet.cycle();
                    playClickSound();
                }
            }
            startY += height;
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Any button's release ends a slider drag.
        this.draggingSetting = null;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (isListeningForKey) {
            // Escape while listening clears the binding to KEY_NONE, so Escape itself can never
            // become the binding.
            if (keyCode == Keyboard.KEY_ESCAPE) {
                this.module.setKeyCode(Keyboard.KEY_NONE);
            } else {
                this.module.setKeyCode(keyCode);
            }
            // Listening ends after one key, whether it set or cleared the binding.
            isListeningForKey = false;
            // Don't call super here to prevent closing the key bind screen
        } else if (keyCode == Keyboard.KEY_ESCAPE) {
            // Otherwise Escape returns to the screen these settings were opened from.
            this.field_146297_k.func_147108_a(this.parentScreen);
        } else {
            // Other keys outside listening go to the superclass handling.
            super.func_73869_a(typedChar, keyCode);
        }
    }

    private void playClickSound() {
        this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("gui.button.press"), 1.0F));
    }

    /**
     * Inclusive on all four edges, so the area is one pixel wider and taller than given; x 10 with
     * width 24 accepts mouse x 10 through 34.
     */
    private boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Rounds the decimal text from Double.toString rather than the binary value: 2.675 becomes
     * 2.68 with HALF_UP, where scaling the double could give 2.67. Negative places throws
     * IllegalArgumentException, and a NaN or infinite value makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Bounds num to [min, max]: clamp(1.3, 0, 1) returns 1 and clamp(-0.2, 0, 1) returns 0. NaN
     * fails both comparisons and is returned unchanged.
     */
    private double clamp(double num, double min, double max) {
        if (num < min) return min;
        return num > max ? max : num;
    }

    /**
     * Takes a width and height rather than an end corner, and places the four edge lines at x, x +
     * w, y and y + h.
     */
    public void drawHollowRect(int x, int y, int w, int h, int color) {
        func_73730_a(x, x + w, y, color);
        func_73730_a(x, x + w, y + h, color);
        func_73728_b(x, y, y + h, color);
        func_73728_b(x + w, y, y + h, color);
    }

    public void drawOutline(int x, int y, int w, int h, int color) {
        func_73730_a(x, x + w, y, color);
        func_73730_a(x, x + w, y + h, color);
        func_73728_b(x, y, y + h, color);
        func_73728_b(x + w, y, y + h, color);
    }

    /**
     * Splits the ARGB int into 0 to 1 floats (0xEE181818 gives alpha 238 / 255, about 0.93), then
     * fills a polygon of 361 points around the centre with texturing off and source-alpha blending
     * on. Texturing and blending are switched back afterwards so later text and rectangles draw as
     * before.
     */
    public void drawCircle(float x, float y, float radius, int color) {
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);
        GL11.glBegin(GL11.GL_POLYGON);
        for (int i = 0; i <= 360; i++) {
            double x2 = Math.sin(((i * Math.PI) / 180.0)) * radius;
            double y2 = Math.cos(((i * Math.PI) / 180.0)) * radius;
            GL11.glVertex2d(x + x2, y + y2);
        }
        GL11.glEnd();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    public void drawRoundedRect(int x, int y, int width, int height, int radius, int color) {
        func_73734_a(x + radius, y, x + width - radius, y + height, color);
        func_73734_a(x, y + radius, x + width, y + height - radius, color);
        func_73734_a(x + radius, y + radius, x + width - radius, y + height - radius, color);
    }
}
