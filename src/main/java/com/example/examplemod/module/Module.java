package com.example.examplemod.module;

import com.example.examplemod.module.settings.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

/**
 * Base for every module: a name, a key that toggles it, a category, a toggled state and, for HUD
 * elements, a position and size.
 */
public class Module {

    protected final Minecraft mc = Minecraft.func_71410_x();

    private final String name;
    private final String description;
    private int keyCode;
    private final Category category;
    private boolean toggled;
    private boolean hudElement;

    protected int x, y;
    protected int width, height;

    public final List<Setting> settings = new ArrayList<>();

    public Module(String name, String description, int keyCode, Category category) {
        this.name = name;
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /**
     * Flips the state first, so onEnable and onDisable already see the new value.
     */
    public void onToggle() {
        toggled = !toggled;
        if (toggled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    /**
     * By default a module gets its Forge events only while on. Registering twice is harmless: the
     * bus keeps one registration per object.
     */
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    // Called every HUD frame while toggled.
    public void onRender() {
    }

    // Called for each mouse press while toggled.
    public void onMouseClick(int mouseButton) {
    }

    public void addSetting(Setting setting) {
        settings.add(setting);
    }

    public void addSettings(Setting... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    public String getName() {
        return name;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isToggled() {
        return toggled;
    }

    public boolean isHudElement() {
        return hudElement;
    }

    public void setHudElement(boolean hudElement) {
        this.hudElement = hudElement;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
