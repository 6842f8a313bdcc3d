// Stand-in for Minecraft 1.8.9, not the real game: a pass's program, with the uniforms its JSON
// names.
package net.minecraft.client.shader;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShaderManager {
    private final Map<String, ShaderUniform> uniforms = new LinkedHashMap<>();

    public void addUniform(ShaderUniform uniform) {
        uniforms.put(uniform.func_148086_a(), uniform);
    }

    public ShaderUniform func_147991_a(String name) {
        return uniforms.get(name);
    }
}
