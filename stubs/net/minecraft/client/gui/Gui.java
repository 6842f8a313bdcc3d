// Stand-in for Minecraft 1.8.9, not the real game: the drawing helpers. Rectangles are kept (so
// the host can see where they went) and text goes through the font renderer; nothing is rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
    /** Each filled rectangle drawn since the host last cleared the list: left, top, right, bottom, color. */
    public static final List<int[]> drawnRects = new ArrayList<>();
    protected float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        drawnRects.add(new int[] {Math.min(left, right), Math.min(top, bottom), Math.max(left, right),
            Math.max(top, bottom), color});
    }

    protected void func_73730_a(int startX, int endX, int y, int color) {
        func_73734_a(startX, y, endX + 1, y + 1, color);
    }

    protected void func_73728_b(int x, int startY, int endY, int color) {
        func_73734_a(x, startY + 1, x + 1, endY, color);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x, y, color);
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
    }

    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
    }
}
