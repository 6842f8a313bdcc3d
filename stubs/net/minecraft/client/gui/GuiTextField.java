// Stand-in for Minecraft 1.8.9, not the real game: a one-line text box. Typing appends printable
// characters up to the maximum length, backspace removes the last one, a click inside focuses it.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final int id;
    private final FontRenderer fontRenderer;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxStringLength = 32;
    private boolean isFocused;
    private boolean visible = true;
    private boolean enableBackgroundDrawing = true;
    private int enabledColor = 14737632;
    private int disabledColor = 7368816;
    private int cursorCounter;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146178_a() {
        ++cursorCounter;
    }

    public void func_146180_a(String newText) {
        text = newText.length() > maxStringLength ? newText.substring(0, maxStringLength) : newText;
    }

    public String func_146179_b() {
        return text;
    }

    /**
     * Edits only at the end of the text, whereas vanilla also moves a cursor with the arrow, Home
     * and End keys, deletes forward, selects, and handles copy, cut and paste.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!isFocused) {
            return false;
        }
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            if (text.length() < maxStringLength) {
                text += typedChar;
            }
            return true;
        }
        return false;
    }

    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        func_146195_b(inside);
    }

    public void func_146194_f() {
        if (visible) {
            if (enableBackgroundDrawing) {
                func_73734_a(field_146209_f - 1, field_146210_g - 1, field_146209_f + field_146218_h + 1,
                        field_146210_g + field_146219_i + 1, -6250336);
                func_73734_a(field_146209_f, field_146210_g, field_146209_f + field_146218_h,
                        field_146210_g + field_146219_i, -16777216);
            }
            int x = enableBackgroundDrawing ? field_146209_f + 4 : field_146209_f;
            int y = enableBackgroundDrawing ? field_146210_g + (field_146219_i - 8) / 2 : field_146210_g;
            // Always uses the enabled colour and draws no cursor or selection, unlike vanilla,
            // which uses the disabled colour when disabled and blinks a cursor while focused.
            fontRenderer.func_175063_a(text, x, y, enabledColor);
        }
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
        }
    }

    public void func_146185_a(boolean enableBackgroundDrawing) {
        this.enableBackgroundDrawing = enableBackgroundDrawing;
    }

    public void func_146193_g(int color) {
        this.enabledColor = color;
    }

    public void func_146204_h(int color) {
        this.disabledColor = color;
    }

    public void func_146195_b(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public boolean func_146206_l() {
        return isFocused;
    }

    public boolean func_146176_q() {
        return visible;
    }

    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }
}
