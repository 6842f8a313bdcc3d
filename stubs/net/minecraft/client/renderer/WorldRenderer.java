// Stand-in for Minecraft 1.8.9, not the real game: collects the vertices of the shape being
// drawn (kept until the next begin, so the host can see where a quad went); draws nothing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class WorldRenderer {
    public final List<double[]> vertices = new ArrayList<>();
    private double[] current;

    public void func_181668_a(int mode, VertexFormat format) {
        vertices.clear();
    }

    public WorldRenderer func_181662_b(double x, double y, double z) {
        current = new double[] {x, y, z};
        return this;
    }

    public WorldRenderer func_181673_a(double u, double v) {
        return this;
    }

    public WorldRenderer func_181666_a(float red, float green, float blue, float alpha) {
        return this;
    }

    public void func_181675_d() {
        vertices.add(current);
    }
}
