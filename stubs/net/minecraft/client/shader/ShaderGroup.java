// Stand-in for Minecraft 1.8.9, not the real game: a post effect read from its JSON through the
// resource manager; one Shader per pass, each with the uniforms the pass names.
package net.minecraft.client.shader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Only passes and their uniforms are read, with no targets or programs. A pass's uniforms are made
 * from its own list, where the game fails unless the pass's program declares each one.
 */
public class ShaderGroup {
    private final List<Shader> field_148031_d = new ArrayList<>();
    private final String field_148033_b;

    public ShaderGroup(IResourceManager resourceManager, ResourceLocation location) throws IOException {
        this.field_148033_b = location.toString();
        try (Reader reader = new InputStreamReader(resourceManager.func_110536_a(location).func_110527_b(), "UTF-8")) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (JsonElement passElement : root.getAsJsonArray("passes")) {
                JsonObject pass = passElement.getAsJsonObject();
                ShaderManager manager = new ShaderManager();
                if (pass.has("uniforms")) {
                    for (JsonElement uniformElement : pass.getAsJsonArray("uniforms")) {
                        JsonObject uniform = uniformElement.getAsJsonObject();
                        JsonArray values = uniform.getAsJsonArray("values");
                        float[] floats = new float[Math.max(4, values.size())];
                        for (int i = 0; i < values.size(); i++) {
                            floats[i] = values.get(i).getAsFloat();
                        }
                        manager.addUniform(new ShaderUniform(uniform.get("name").getAsString(), floats));
                    }
                }
                field_148031_d.add(new Shader(manager));
            }
        } catch (RuntimeException e) {
            throw new IOException("Invalid post effect " + location + ": " + e, e);
        }
    }

    public String func_148022_b() {
        return field_148033_b;
    }
}
