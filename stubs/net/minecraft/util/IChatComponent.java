// Stand-in for Minecraft 1.8.9, not the real game: a chat text.
package net.minecraft.util;

public interface IChatComponent {
    String func_150254_d();
}
