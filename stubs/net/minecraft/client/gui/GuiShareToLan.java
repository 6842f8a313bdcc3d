// Stand-in for Minecraft 1.8.9, not the real game: the vanilla open-to-LAN screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiShareToLan extends GuiScreen {
    public final GuiScreen parentScreen;

    public GuiShareToLan(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
