/*
 * Saves and restores module state and the HUD style as one pretty-printed JSON file in a kc_config
 * folder under the game directory. saveConfig builds a root object holding hudStyle and a modules
 * object keyed by module name, each entry holding toggled, x, y and keyCode. loadConfig reads that
 * same layout back onto the modules that are currently registered. Both methods read the static
 * module list rather than the passed manager, and both print errors and carry on.
 */
package com.example.examplemod;

import com.example.examplemod.module.HudStyle;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.ModuleManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.client.Minecraft;

public class ConfigManager {

    private final File configDir;
    private final File configFile;
    private final Gson gson;

    /**
     * Shared by all code as a static; it stays ROUNDED unless a loaded file supplies a hudStyle.
     */
    public static HudStyle hudStyle = HudStyle.ROUNDED;

    public ConfigManager() {
        this.configDir = new File(Minecraft.func_71410_x().field_71412_D, "kc_config");
        this.configFile = new File(configDir, "config.json");
        this.gson = new GsonBuilder().setPrettyPrinting().create();

        // The mkdirs result is ignored; if the folder cannot be created, a later save fails with
        // an IOException that is printed.
        if (!configDir.exists())
            configDir.mkdirs();
    }

    public void saveConfig(ModuleManager moduleManager) {
        JsonObject rootObject = new JsonObject();
        rootObject.addProperty("hudStyle", hudStyle.name());
        JsonObject modulesObject = new JsonObject();

        for (Module module : ModuleManager.getModules()) {
            JsonObject moduleObject = new JsonObject();
            moduleObject.addProperty("toggled", module.isToggled());
            moduleObject.addProperty("x", module.getX());
            moduleObject.addProperty("y", module.getY());
            moduleObject.addProperty("keyCode", module.getKeyCode());
            // Entries are keyed by name, so if two modules share a name, the later one replaces
            // the earlier in the JSON.
            modulesObject.add(module.getName(), moduleObject);
        }

        rootObject.add("modules", modulesObject);

        // FileWriter truncates the file, so each save fully replaces the previous one.
        try (FileWriter writer = new FileWriter(configFile)) {
            gson.toJson(rootObject, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadConfig(ModuleManager moduleManager) {
        if (!configFile.exists())
            return;

        try (FileReader reader = new FileReader(configFile)) {
            JsonObject rootObject = new JsonParser().parse(reader).getAsJsonObject();

            if (rootObject.has("hudStyle")) {
                // An unknown style name makes valueOf throw, and the outer catch then skips the
                // whole modules section.
                hudStyle = HudStyle.valueOf(rootObject.get("hudStyle").getAsString());
            }

            if (rootObject.has("modules")) {
                JsonObject modulesObject = rootObject.getAsJsonObject("modules");
                // File entries with no matching module are ignored, and modules missing from the
                // file keep their current values.
                for (Module module : ModuleManager.getModules()) {
                    if (modulesObject.has(module.getName())) {
                        JsonObject moduleObject = modulesObject.getAsJsonObject(module.getName());
                        boolean toggled = moduleObject.get("toggled").getAsBoolean();
                        // onToggle flips state, so a saved true turns a module on only if it is
                        // off at load time, and a saved false leaves the current state as it is.
                        if (toggled) {
                            module.onToggle();
                        }
                        // x and y are required; if one is missing, get returns null, the exception
                        // stops loading the remaining modules, and it is printed. keyCode is
                        // optional, so files without it still load.
                        module.setX(moduleObject.get("x").getAsInt());
                        module.setY(moduleObject.get("y").getAsInt());
                        if (moduleObject.has("keyCode")) {
                            module.setKeyCode(moduleObject.get("keyCode").getAsInt());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
