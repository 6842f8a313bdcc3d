// Stand-in for Minecraft 1.8.9, not the real game: the enabled resource packs, in order.
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class ResourcePackRepository {
    private final List<Entry> repositoryEntries = new ArrayList<>();

    public List<Entry> func_110613_c() {
        return repositoryEntries;
    }

    public class Entry {
        private final String name;
        private final ResourceLocation icon;

        public Entry(String name) {
            this.name = name;
            this.icon = new ResourceLocation("texturepackicon/" + name);
        }

        public String func_110515_d() {
            return name;
        }

        /**
         * The icon is a plain location here, where the game binds a dynamic texture loaded from
         * the pack's image.
         */
        public void func_110518_a(TextureManager textureManager) {
            textureManager.func_110577_a(icon);
        }
    }
}
