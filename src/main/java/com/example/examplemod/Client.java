/*
 * Holds the one shared client object that owns the module manager and config manager and routes
 * key, render and mouse input to the modules. Building it starts Discord presence, registers a JVM
 * shutdown hook that saves the config and stops presence, and then loads the saved config. This
 * means saved module state is restored before any input is forwarded. The input methods iterate
 * the static module list from ModuleManager rather than the instance field.
 */
package com.example.examplemod;

import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.ModuleManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.MouseEvent;

import org.lwjgl.input.Keyboard;

public class Client {

    /**
     * Created eagerly when the class initializes, so the first getInstance call (from
     * ExampleMod.init) runs the whole constructor.
     */
    private static final Client INSTANCE = new Client();
    private final ModuleManager moduleManager;
    private final ConfigManager configManager;

    public static Client getInstance() {
        return INSTANCE;
    }

    private Client() {
        moduleManager = new ModuleManager();
        configManager = new ConfigManager();
        DiscordRP.getInstance().start();
        DiscordRP.getInstance().update("In Main Menu", "Idle");

        // Shutdown hook to save config
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            System.out.println("Kruth Client is shutting down, saving config...");
            configManager.saveConfig(moduleManager);
            DiscordRP.getInstance().shutdown();
        }));

        // loadConfig may call onToggle on modules, so it runs after both managers exist.
        configManager.loadConfig(moduleManager);
    }

    public void onKeyPress(int keyCode) {
        // Right shift opens the click GUI and then still falls through, so a module bound to that
        // key also toggles.
        if (keyCode == Keyboard.KEY_RSHIFT) {
            Minecraft.func_71410_x().func_147108_a(new ModernClickGUI());
        }
        // Every module bound to this key toggles, so shared bindings flip several modules at once.
        ModuleManager.getModules().stream()
                .filter(module -> module.getKeyCode() == keyCode)
                .forEach(Module::onToggle);
    }

    public void onRender() {
        ModuleManager.getModules().stream()
                .filter(Module::isToggled)
                .forEach(m -> {
                    // GL state is reset before each module so one module's colour or blend changes
                    // do not leak into the next, and each module's exception is caught so the rest
                    // still render.
                    GlStateManager.func_179098_w();
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                    try {
                        m.onRender();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public void onMouseClick(MouseEvent event) {
        // Only presses with a non-negative button are forwarded; releases and negative button
        // values are skipped.
        if (event.button >= 0 && event.buttonstate) {
            ModuleManager.getModules().stream().filter(m -> m.isToggled())
                    .forEach(m -> m.onMouseClick(event.button));
        }
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public void init() {
        throw new UnsupportedOperationException("Unimplemented method 'init'");
    }
}
