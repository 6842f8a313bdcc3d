// Stand-in for Minecraft 1.8.9, not the real game: an item's model.
package net.minecraft.client.resources.model;

public interface IBakedModel {
}
