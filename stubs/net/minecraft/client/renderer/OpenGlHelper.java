// Stand-in for Minecraft 1.8.9, not the real game: texture units and what the "GPU" supports;
// shaders and framebuffers count as supported so post effects load.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;
    public static boolean field_148824_g = true;

    public static boolean func_148822_b() {
        return true;
    }

    public static void func_77475_a(int target, float x, float y) {
    }
}
