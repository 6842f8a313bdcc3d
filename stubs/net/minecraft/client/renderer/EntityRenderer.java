// Stand-in for Minecraft 1.8.9, not the real game: holds the active post effect. Loading one that
// is missing or broken logs a warning and leaves none, as the game does.
package net.minecraft.client.renderer;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private final IResourceManager resourceManager;
    private ShaderGroup field_147707_d;

    public EntityRenderer(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void func_175069_a(ResourceLocation location) {
        try {
            field_147707_d = new ShaderGroup(resourceManager, location);
        } catch (IOException e) {
            System.err.println("[Client thread/WARN]: Failed to load shader: " + location + " " + e);
            field_147707_d = null;
        }
    }

    public ShaderGroup func_147706_e() {
        return field_147707_d;
    }

    public void func_181022_b() {
        field_147707_d = null;
    }
}
