// Stand-in for LWJGL 2.9.3's GL11, not the real library: the constants the mod uses with OpenGL's real values; every call is a no-op (nothing is rendered here); 2D vertices, the line width and the colour are kept so the host can see a shape drawn.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

public final class GL11 {

    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_QUADS = 0x0007;
    public static final int GL_POLYGON = 0x0009;
    public static final int GL_GREATER = 0x0204;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SCISSOR_TEST = 0x0C11;
    public static final int GL_TEXTURE_2D = 0x0DE1;

    /** Each glVertex2d since the host last cleared the list: x, y. */
    public static final List<double[]> vertices = new ArrayList<>();
    /** The last line width and colour (r, g, b, a) set. */
    public static float lineWidth = 1F;
    public static final float[] color = {1F, 1F, 1F, 1F};

    private GL11() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glLineWidth(float width) {
        lineWidth = width;
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    public static void glNormal3f(float nx, float ny, float nz) {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glBegin(int mode) {
    }

    public static void glEnd() {
    }

    public static void glVertex2d(double x, double y) {
        vertices.add(new double[] {x, y});
    }

    public static void glVertex3d(double x, double y, double z) {
    }
}
