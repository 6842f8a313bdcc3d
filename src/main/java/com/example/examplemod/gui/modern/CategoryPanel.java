/*
 * Defines the base for a panel that draws into, and takes clicks within, a rectangle the caller
 * passes on every call, so subclasses keep no position of their own. Each panel is labelled either
 * by a text identifier or by an icon location.
 */
package com.example.examplemod.gui.modern;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public abstract class CategoryPanel {
    protected String textIdentifier;
    protected ResourceLocation iconIdentifier;

    public String icon;

    /**
     * Each constructor sets one identifier and sets the other to null, so callers must check which
     * getter returns a non-null value before using it.
     */
    public CategoryPanel(String textIdentifier) {
        this.textIdentifier = textIdentifier;
        this.iconIdentifier = null;
    }

    public CategoryPanel(ResourceLocation iconIdentifier) {
        this.iconIdentifier = iconIdentifier;
        this.textIdentifier = null;
    }

    public String getTextIdentifier() {
        return textIdentifier;
    }

    public ResourceLocation getIconIdentifier() {
        return iconIdentifier;
    }

    public abstract void drawScreen(int mouseX, int mouseY, float partialTicks, int panelX, int panelY, int panelWidth,
            int panelHeight);

    public abstract void mouseClicked(int mouseX, int mouseY, int mouseButton, int panelX, int panelY,
            int panelWidth, int panelHeight) throws IOException;

    public void keyTyped(char typedChar, int keyCode) {
        // Default implementation does nothing, can be overridden by subclasses
    }
}
