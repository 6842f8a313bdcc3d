// Stand-in for Minecraft 1.8.9, not the real game: a texture made from an image; it keeps the
// image's pixels.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture implements ITextureObject {
    private final int[] dynamicTextureData;
    private final int width;
    private final int height;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, width, height, dynamicTextureData, 0, width);
    }

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        this.dynamicTextureData = new int[width * height];
    }

    public int[] func_110565_c() {
        return dynamicTextureData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void func_147631_c() {
    }
}
