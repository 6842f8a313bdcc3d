// Stand-in for Minecraft 1.8.9, not the real game: the vanilla controls screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiControls extends GuiScreen {
    public final GuiScreen parentScreen;
    public final GameSettings settings;

    public GuiControls(GuiScreen parentScreen, GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }
}
