// Stand-in for Minecraft 1.8.9, not the real game: an item type.
package net.minecraft.item;

public class Item {
}
