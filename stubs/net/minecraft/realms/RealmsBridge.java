// Stand-in for Minecraft 1.8.9, not the real game: Realms is not offered here, so switching to
// it shows the screen it was called from.
package net.minecraft.realms;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class RealmsBridge {
    public void switchToRealms(GuiScreen screen) {
        Minecraft.func_71410_x().func_147108_a(screen);
    }
}
