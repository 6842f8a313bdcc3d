// Stand-in for Minecraft 1.8.9, not the real game: the vanilla inventory screen, a plain screen that keeps what it
// was opened with.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends GuiScreen {
    public final EntityPlayer player;

    public GuiInventory(EntityPlayer player) {
        this.player = player;
    }
}
