// Stand-in for Minecraft 1.8.9, not the real game: the vanilla sound options screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiScreenOptionsSounds extends GuiScreen {
    public final GuiScreen parentScreen;
    public final GameSettings settings;

    public GuiScreenOptionsSounds(GuiScreen parentScreen, GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }
}
