// Stand-in for Minecraft 1.8.9, not the real game: an asset's contents.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
    InputStream func_110527_b();
}
