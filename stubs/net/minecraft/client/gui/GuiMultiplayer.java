// Stand-in for Minecraft 1.8.9, not the real game: the vanilla server list, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {
    public final GuiScreen parentScreen;

    public GuiMultiplayer(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
