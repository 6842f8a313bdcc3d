// Stand-in for Minecraft 1.8.9, not the real game: the world renderer; it counts how often the
// renderers were reloaded, and keeps the last selection box outlined.
package net.minecraft.client.renderer;

import net.minecraft.util.AxisAlignedBB;

public class RenderGlobal {
    public int reloadCount;
    public static AxisAlignedBB lastOutline;

    public void func_72712_a() {
        reloadCount++;
    }

    public static void func_181561_a(AxisAlignedBB box) {
        lastOutline = box;
    }
}
