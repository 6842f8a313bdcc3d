package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;

/**
 * HUD element showing the icon and name of the last enabled resource pack, or "Default" when there
 * is none. Its size is recomputed on every frame.
 */
public class PackDisplayMod extends HudModule {

    private final int mainColor = new Color(0, 255, 255).getRGB(); // Cyan accent
    private int width;
    private int height;

    public PackDisplayMod() {
        super("PackDisplay", "Shows active pack and icon.", Keyboard.KEY_NONE, Category.RENDER);
        // Default position
        setX(5);
        setY(80);
    }

    @Override
    public void renderHud() {
        // Get the last enabled pack entry
        // In 1.8.9, func_110613_c returns a List<Entry>.
        // We grab the last one in the list, which is the highest priority enabled pack.
        ResourcePackRepository.Entry activePack = getActivePackEntry();

        // Get Name
        String packName = activePack != null ? activePack.func_110515_d() : "Default";
        // Only a trailing ".zip" (4 characters) is stripped, so "pack.zip" becomes "pack".
        if (packName.endsWith(".zip")) {
            packName = packName.substring(0, packName.length() - 4);
        }

        // Draw Icon & Text
        int iconSize = 32;
        int padding = 4;
        // The text starts 36 units right of the icon's left edge (32 + 4 padding), or at the left
        // edge when there is no pack.
        int textOffsetX = activePack != null ? iconSize + padding : 0;

        // Adjust bounds for the GUI Editor to grab correctly
        int currentX = getX();
        int currentY = getY();

        // Draw Icon
        if (activePack != null) {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F); // Ensure color is white
            // Any failure while binding or drawing the icon is swallowed. The text and bounds are
            // still drawn.
            try {
                // Bind the texture from the entry
                activePack.func_110518_a(mc.func_110434_K());

                // Draw the texture
                // drawModalRectWithCustomSizedTexture is standard for Gui
                Gui.func_146110_a(currentX, currentY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            } catch (Exception ignored) {
                // Formatting error or resource missing
            }
        }

        // Draw Text
        // "Pack: " is gray, name is white
        String packLabel = EnumChatFormatting.GRAY + "Pack: " + EnumChatFormatting.RESET + packName;

        // Vertically center text relative to icon if icon exists, otherwise top align
        int textY = currentY + 2;
        if (activePack != null) {
            // Integer division centres the text. With a font height of 9, (32 - 9) / 2 = 11 units
            // below the top.
            textY = currentY + (iconSize - mc.field_71466_p.field_78288_b) / 2;
        }

        mc.field_71466_p.func_175063_a(packLabel, currentX + textOffsetX, textY, mainColor);

        // Update Width/Height for Click GUI hit detection
        // We calculate the total width needed
        int textWidth = mc.field_71466_p.func_78256_a(packLabel);
        // Width and height are only known after a frame has been drawn. Before the first renderHud
        // call both are 0.
        setWidth(textOffsetX + textWidth);
        // Without an icon, the height is the font height plus 4, matching the 2-unit top offset.
        setHeight(activePack != null ? iconSize : mc.field_71466_p.field_78288_b + 4);
    }

    /**
     * Helper to retrieve the last enabled resource pack entry.
     * Uses 'func_110613_c' to get enabled entries.
     */
    private ResourcePackRepository.Entry getActivePackEntry() {
        ResourcePackRepository repository = mc.func_110438_M();

        // Get all enabled packs
        List<ResourcePackRepository.Entry> activePacks = repository.func_110613_c();

        // An empty list gives null, which renderHud shows as "Default" with no icon.
        if (activePacks.isEmpty()) return null;

        // Return the top-most enabled pack (the last one in the list based on Repository logic)
        return activePacks.get(activePacks.size() - 1);
    }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) {
        this.height = height;
    }

    // --- GUI COMPATIBILITY METHODS ---

    @Override
    public int getWidth() {
        return width; // Return the calculated width from renderHud
    }

    @Override
    public int getHeight() {
        return height; // Return the calculated height from renderHud
    }

    // ---------------------------------

    public void render() {
    }
}
