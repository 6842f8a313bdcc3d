// Stand-in for Minecraft 1.8.9, not the real game: the vanilla key bindings and the options the
// mod reads and writes, with the game's defaults; saving writes options.txt in the game folder.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Unlike the game, the constructor reads nothing back from options.txt, and the key list holds
 * only nine of the game's bindings.
 */
public class GameSettings {
    public float field_74341_c = 0.5F;
    public boolean field_74338_d;
    public int field_151451_c = 12;
    public boolean field_74336_f = true;
    public boolean field_74347_j = true;
    public int field_74348_k = 2;
    public int field_74345_l = 2;
    public int field_74362_aa;
    public boolean field_181151_V = true;
    public float field_74333_Y = 0.5F;
    public float field_74334_X = 70.0F;
    public int field_74320_O;
    public boolean field_74330_P;
    public boolean field_74319_N;

    public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement");
    public KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding[] field_74324_K = {field_74312_F, field_74313_G, field_74351_w, field_74370_x,
        field_74368_y, field_74366_z, field_74314_A, field_74311_E, field_151444_V};

    private final File optionsFile;
    public int saveCount;

    /** Whether the binding's key or mouse button (a code of button - 100) is held. */
    public static boolean func_100015_a(KeyBinding key) {
        int code = key.func_151463_i();
        return code != 0 && (code < 0 ? Mouse.isButtonDown(code + 100) : Keyboard.isKeyDown(code));
    }

    public GameSettings(File gameDir) {
        this.optionsFile = new File(gameDir, "options.txt");
    }

    /**
     * Only these options are written, a part of the game's file, and nothing is sent to the server
     * afterwards as the game does.
     */
    public void func_74303_b() {
        saveCount++;
        try (PrintWriter out = new PrintWriter(optionsFile, "UTF-8")) {
            out.println("mouseSensitivity:" + field_74341_c);
            out.println("fov:" + (field_74334_X - 70.0F) / 40.0F);
            out.println("gamma:" + field_74333_Y);
            out.println("invertYMouse:" + field_74338_d);
            out.println("renderDistance:" + field_151451_c);
            out.println("bobView:" + field_74336_f);
            out.println("fancyGraphics:" + field_74347_j);
            out.println("ao:" + field_74348_k);
            out.println("renderClouds:" + field_74345_l);
            out.println("particles:" + field_74362_aa);
            out.println("entityShadows:" + field_181151_V);
            out.println("perspective:" + field_74320_O);
            for (KeyBinding k : field_74324_K) {
                out.println("key_" + k.func_151464_g() + ":" + k.func_151463_i());
            }
        } catch (IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }
}
