/*
 * Static drawing helpers: a rounded rectangle built from three rectangles plus a filled circle at
 * each corner, a filled circle drawn as a 361-point GL polygon, and horizontally centred text.
 * drawCircle only sets the colour and sends vertices, so its caller must turn on blending and turn
 * off texturing first, as drawRoundedRect does before its corners.
 */
package com.example.examplemod.util;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

public class RenderUtil {

    /**
     * A full-height centre band and two side bands cover the box except the corners, which the
     * circles round off; x 0, width 50 and radius 5 put the circle centres at x 5 and 45. The
     * bands are truncated to int, while the circles keep float positions.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius, int color) {
        float x1 = x;
        float y1 = y;
        float x2 = x + width;
        float y2 = y + height;
        // 0x8028A5FF, for example, gives alpha 128 / 255, about 0.5.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;

        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);

        // Central Body
        Gui.func_73734_a((int)(x1 + radius), (int)y1, (int)(x2 - radius), (int)y2, color);
        // The side bands stop at the corner circles' centres vertically, leaving the corner
        // squares to the circles.
        Gui.func_73734_a((int)x1, (int)(y1 + radius), (int)(x1 + radius), (int)(y2 - radius), color);
        Gui.func_73734_a((int)(x2 - radius), (int)(y1 + radius), (int)x2, (int)(y2 - radius), color);

        // Each rectangle call turns texturing back on and blending off when it finishes, so both
        // are set again for the corners.
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        // Corners
        drawCircle(x1 + radius, y1 + radius, radius, color); // Top Left
        drawCircle(x2 - radius, y1 + radius, radius, color); // Top Right
        drawCircle(x1 + radius, y2 - radius, radius, color); // Bottom Left
        drawCircle(x2 - radius, y2 - radius, radius, color); // Bottom Right

        // Turns texturing back on and blending off for later drawing, and the last call closes the
        // one that opened this method.
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    public static void drawCircle(float x, float y, float radius, int color) {
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;

        GlStateManager.func_179131_c(red, green, blue, alpha);
        GL11.glBegin(GL11.GL_POLYGON);
        // 361 vertices, one per degree, with 0 and 360 coinciding so the outline closes; x uses
        // sine and y cosine, so the first point is at (x, y + radius).
        for (int i = 0; i <= 360; i++) {
            double x2 = Math.sin(((i * Math.PI) / 180.0)) * radius;
            double y2 = Math.cos(((i * Math.PI) / 180.0)) * radius;
            GL11.glVertex2d(x + x2, y + y2);
        }
        GL11.glEnd();
    }

    /**
     * Draws the text with shadow, centred on x; like Gui's own centred string, y is the top.
     */
    public static void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        // The shift uses integer division of the text width, so a width of 41 moves the text 20
        // pixels left.
        fontRenderer.func_175063_a(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }
}
