// Stand-in for Minecraft 1.8.9, not the real game: the vanilla world list, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiSelectWorld extends GuiScreen {
    public final GuiScreen parentScreen;

    public GuiSelectWorld(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
