// Stand-in for Minecraft 1.8.9, not the real game: reads assets/<domain>/<path> from the
// classpath, and throws FileNotFoundException when it is missing.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    @Override
    public IResource func_110536_a(ResourceLocation location) throws FileNotFoundException {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        final InputStream in = SimpleReloadableResourceManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return () -> in;
    }
}
