// Stand-in for Minecraft 1.8.9, not the real game: the vanilla title screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {
    public GuiMainMenu() {
    }
}
