// Stand-in for Minecraft 1.8.9, not the real game: the vanilla skin customisation screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiCustomizeSkin extends GuiScreen {
    public final GuiScreen parentScreen;

    public GuiCustomizeSkin(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
