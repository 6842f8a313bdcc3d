// The start example, part of the stand-in host, not the real game: it creates the game, loads the
// mod through its @Mod class, shows the title screen (which the mod swaps for its own), runs a
// few ticks and frames, prints the window title and the open screen, and exits.
package host;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.Display;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        Minecraft mc = Host.start(null);
        for (int i = 0; i < 20; i++) {
            Host.ticks(1);
            Host.frame();
        }
        System.out.println("Window title: " + Display.getTitle());
        System.out.println("Open screen: " + (mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getName()));
        System.exit(0);
    }
}
