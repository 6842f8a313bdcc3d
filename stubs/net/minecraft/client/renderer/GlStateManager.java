// Stand-in for Minecraft 1.8.9, not the real game: the GL state calls the mod makes. Nothing is
// rendered here, so each is a no-op; rotations and scales are kept so the host can see how a model
// was turned or a HUD element scaled.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class GlStateManager {
    /** Each rotation since the host last cleared the list: angle, x, y, z. */
    public static final List<float[]> rotations = new ArrayList<>();
    /** Each scale since the host last cleared the list: x, y, z. */
    public static final List<float[]> scales = new ArrayList<>();

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179120_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
    }

    public static void func_179112_b(int srcFactor, int dstFactor) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179098_w() {
    }

    public static void func_179090_x() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179152_a(float x, float y, float z) {
        scales.add(new float[] {x, y, z});
    }

    public static void func_179139_a(double x, double y, double z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
        rotations.add(new float[] {angle, x, y, z});
    }

    public static void func_179141_d() {
    }

    public static void func_179118_c() {
    }

    public static void func_179092_a(int func, float ref) {
    }

    public static void func_179091_B() {
    }

    public static void func_179101_C() {
    }

    public static void func_179145_e() {
    }

    public static void func_179140_f() {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_179142_g() {
    }

    public static void func_179138_g(int texture) {
    }
}
