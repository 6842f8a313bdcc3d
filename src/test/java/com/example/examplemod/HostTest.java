package com.example.examplemod;

import com.example.examplemod.module.Module;
import com.example.examplemod.module.ModuleManager;

import host.Host;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/**
 * Starts the game in the stand-in host with a game folder of its own, loads the mod and shows the
 * title screen, once per test class (each class runs in its own JVM).
 */
public abstract class HostTest {
    @TempDir
    static File gameDir;

    protected static Minecraft mc;

    @BeforeAll
    static void startGame() throws Exception {
        mc = Host.start(gameDir);
    }

    /** The module of that class, from the client's module list. */
    protected static <T extends Module> T module(Class<T> type) {
        for (Module m : ModuleManager.getModules()) {
            if (type.isInstance(m)) {
                return type.cast(m);
            }
        }
        throw new AssertionError("no module " + type);
    }

    /** Toggles the module as a player does in game: binds it to F12 and presses F12. */
    protected static void toggle(Module m) {
        m.setKeyCode(Keyboard.KEY_F12);
        Host.key(Keyboard.KEY_F12);
    }
}
