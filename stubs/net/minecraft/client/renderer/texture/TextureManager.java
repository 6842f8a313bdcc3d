// Stand-in for Minecraft 1.8.9, not the real game: registers dynamic textures under new names and
// remembers the bound one; binding a texture whose resource is missing logs a warning once, as
// the game does. It keeps each texture bound since the host last cleared the list.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
    private final Map<String, Integer> dynamicCounters = new HashMap<>();
    private final IResourceManager resourceManager;
    private ResourceLocation bound;
    /** Each texture bound since the host last cleared the list (each frame does). */
    public final List<ResourceLocation> bindings = new ArrayList<>();

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
        textures.put(TextureMap.field_110575_b, new TextureMap());
    }

    public void func_110577_a(ResourceLocation location) {
        bound = location;
        bindings.add(location);
        if (!textures.containsKey(location)) {
            ITextureObject texture = null;
            try {
                resourceManager.func_110536_a(location).func_110527_b().close();
                texture = new ITextureObject() {
                };
            } catch (IOException e) {
                System.err.println("[Client thread/WARN]: Failed to load texture: " + location);
            }
            textures.put(location, texture);
        }
    }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        Integer count = dynamicCounters.get(name);
        count = count == null ? 1 : count + 1;
        dynamicCounters.put(name, count);
        ResourceLocation location = new ResourceLocation(String.format("dynamic/%s_%d", name, count));
        textures.put(location, texture);
        return location;
    }

    public ITextureObject func_110581_b(ResourceLocation location) {
        return textures.get(location);
    }

    public ResourceLocation getBoundTexture() {
        return bound;
    }
}
