// Stand-in for Minecraft 1.8.9, not the real game: the player's statistics, handed to the
// achievements and statistics screens.
package net.minecraft.stats;

public class StatFileWriter {
}
