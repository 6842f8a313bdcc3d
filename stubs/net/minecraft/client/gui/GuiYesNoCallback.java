// Stand-in for Minecraft 1.8.9, not the real game: answers a yes/no question.
package net.minecraft.client.gui;

public interface GuiYesNoCallback {
    void func_73878_a(boolean result, int id);
}
