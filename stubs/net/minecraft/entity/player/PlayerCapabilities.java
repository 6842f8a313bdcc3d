// Stand-in for Minecraft 1.8.9, not the real game: whether the player flies.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75100_b;
    public boolean field_75101_c;
}
