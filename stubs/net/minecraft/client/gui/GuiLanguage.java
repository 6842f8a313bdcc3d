// Stand-in for Minecraft 1.8.9, not the real game: the vanilla language screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui;

import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;

public class GuiLanguage extends GuiScreen {
    public final GuiScreen parentScreen;
    public final GameSettings settings;
    public final LanguageManager languageManager;

    public GuiLanguage(GuiScreen parentScreen, GameSettings settings, LanguageManager languageManager) {
        this.parentScreen = parentScreen;
        this.settings = settings;
        this.languageManager = languageManager;
    }
}
