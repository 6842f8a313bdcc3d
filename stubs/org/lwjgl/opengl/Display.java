// Stand-in for LWJGL 2.9.3's Display, not the real library: there is no window here, it only holds the title.
package org.lwjgl.opengl;

public class Display {

    private static volatile String title = "Minecraft 1.8.9";

    private Display() {
    }

    /** Sets the window title (null becomes "", as in LWJGL). */
    public static void setTitle(String newTitle) {
        title = newTitle == null ? "" : newTitle;
    }

    public static String getTitle() {
        return title;
    }
}
