// Stand-in for Minecraft 1.8.9, not the real game: whether the player flies, and the fly speed.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75100_b;
    public boolean field_75101_c;
    private float field_75096_f = 0.05F;

    public float func_75093_a() {
        return field_75096_f;
    }
}
