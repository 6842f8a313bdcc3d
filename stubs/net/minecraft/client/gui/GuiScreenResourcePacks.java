// Stand-in for Minecraft 1.8.9, not the real game: the vanilla resource pack screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiScreenResourcePacks extends GuiScreen {
    public final GuiScreen parentScreen;

    public GuiScreenResourcePacks(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
