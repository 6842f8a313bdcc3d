package com.example.examplemod;

import host.Host;

import org.lwjgl.input.Keyboard;

/** Run by ConfigTest in a JVM of its own: starts the game, turns FullBright on by its key, quits. */
public final class ConfigExitMain {
    private ConfigExitMain() {
    }

    public static void main(String[] args) {
        Host.start(null);
        Host.joinSingleplayer();
        Host.key(Keyboard.KEY_B);
        System.exit(0);
    }
}
