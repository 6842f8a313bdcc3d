// Stand-in for Minecraft 1.8.9, not the real game: one pass of a post effect.
package net.minecraft.client.shader;

public class Shader {
    private final ShaderManager manager;

    public Shader(ShaderManager manager) {
        this.manager = manager;
    }

    public ShaderManager func_148043_c() {
        return manager;
    }
}
