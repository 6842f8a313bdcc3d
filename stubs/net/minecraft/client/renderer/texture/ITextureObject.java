// Stand-in for Minecraft 1.8.9, not the real game: a texture the texture manager holds.
package net.minecraft.client.renderer.texture;

public interface ITextureObject {
}
