// Stand-in for Minecraft 1.8.9, not the real game: the vanilla statistics screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.stats.StatFileWriter;

public class GuiStats extends GuiScreen {
    public final GuiScreen parentScreen;
    public final StatFileWriter statFile;

    public GuiStats(GuiScreen parentScreen, StatFileWriter statFile) {
        this.parentScreen = parentScreen;
        this.statFile = statFile;
    }
}
