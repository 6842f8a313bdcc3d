// Stand-in for Minecraft 1.8.9, not the real game: the world's time and difficulty.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;

public class WorldInfo {
    private long worldTime;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    public long func_76073_f() {
        return worldTime;
    }

    public void func_76068_b(long time) {
        this.worldTime = time;
    }

    public EnumDifficulty func_176130_y() {
        return difficulty;
    }

    public void func_176144_a(EnumDifficulty difficulty) {
        this.difficulty = difficulty;
    }
}
