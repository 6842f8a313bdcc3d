// Stand-in for Minecraft 1.8.9, not the real game: a named shader uniform holding the floats
// last set.
package net.minecraft.client.shader;

public class ShaderUniform {
    private final String name;
    private final float[] values;

    public ShaderUniform(String name, float[] values) {
        this.name = name;
        this.values = values.clone();
    }

    public String func_148086_a() {
        return name;
    }

    public void func_148090_a(float value) {
        values[0] = value;
    }

    public void func_148095_a(float v0, float v1, float v2) {
        values[0] = v0;
        values[1] = v1;
        values[2] = v2;
    }

    public float[] getValues() {
        return values.clone();
    }
}
