// Stand-in for Minecraft 1.8.9, not the real game: the four difficulties.
package net.minecraft.world;

public enum EnumDifficulty {
    PEACEFUL(0, "options.difficulty.peaceful"),
    EASY(1, "options.difficulty.easy"),
    NORMAL(2, "options.difficulty.normal"),
    HARD(3, "options.difficulty.hard");

    private final int id;
    private final String resourceKey;

    EnumDifficulty(int id, String resourceKey) {
        this.id = id;
        this.resourceKey = resourceKey;
    }

    public int func_151525_a() {
        return id;
    }

    public String func_151526_b() {
        return resourceKey;
    }

    public static EnumDifficulty func_151523_a(int id) {
        return values()[id % values().length];
    }
}
