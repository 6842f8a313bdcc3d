// Stand-in for Minecraft 1.8.9, not the real game: the client's world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    private boolean quit;

    public void func_72882_A() {
        quit = true;
    }

    public boolean hasQuit() {
        return quit;
    }
}
