/*
 * Draws a full-screen crosshair editor every frame and turns mouse input into changes on the
 * shared CrosshairMod instance. Each frame lays out a centered 400x250 panel. On the left are a
 * mode button and either a 17x17 paint grid or a live preview; on the right are color sliders plus
 * the controls for the current mode. Slider drags span frames through draggingSlider, activeSlider
 * and newPress: the press handler sets newPress, a slider grabs itself during the next draw, and
 * the end of the draw lets go once the left button is up. The press handler repeats the draw's
 * layout arithmetic, so the two must change together.
 */
package com.example.examplemod.gui;

import com.example.examplemod.module.impl.CrosshairMod;
import com.example.examplemod.module.settings.NumberSetting;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiCrosshairEditor extends GuiScreen {

    private final GuiScreen parentScreen;
    /**
     * Taken from CrosshairMod.getInstance() at construction; every slider, toggle and grid cell
     * reads and writes this object's fields directly while the screen is open.
     */
    private final CrosshairMod module;
    
    // Slider Dragging
    private boolean draggingSlider = false;
    /**
     * Compared by reference in drawModernSlider, so only the slider holding the drag follows the
     * mouse.
     */
    private NumberSetting activeSlider = null;
    // Set by a left press and cleared after the next frame, so a slider is grabbed only by a press
    // that starts on it, not by a drag or a paint stroke that passes over it.
    private boolean newPress = false;

    /**
     * parentScreen is what Escape reopens.
     */
    public GuiCrosshairEditor(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
        this.module = CrosshairMod.getInstance();
    }

    @Override
    public void func_73866_w_() {
        // No buttons needed
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Dims the whole screen with a translucent dark fill before the opaque panel is drawn over
        // it.
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xCC101010);

        int panelWidth = 400;
        int panelHeight = 250;
        // Centers the panel; the press handler recomputes the same x and y, e.g. a 854x480 screen
        // gives x = 227, y = 115.
        int x = (field_146294_l / 2) - (panelWidth / 2);
        int y = (field_146295_m / 2) - (panelHeight / 2);

        // Main Panel
        func_73734_a(x, y, x + panelWidth, y + panelHeight, 0xFF202020);
        
        // Top Bar
        func_73734_a(x, y + 30, x + panelWidth, y + 31, 0xFF353535);
        field_146289_q.func_78276_b("Crosshair Editor", x + 10, y + 10, 0xFFFFFFFF);

        // Left Side: Preview / Editor
        int centerY = y + (panelHeight / 2) + 10;
        // The left area is centered at a quarter of the panel width, and centerY sits 10 below the
        // panel's middle to clear the title bar.
        int leftCenterX = x + (panelWidth / 4); // 1/4th center
        
        // Toggle Button
        drawToggleBtn(x + 10, y + 230, "Mode: " + (module.isCustomMode ? "Custom" : "Standard"), mouseX, mouseY);

        // Editor / Preview Area
        if (module.isCustomMode) {
            // Painting happens inside the draw, so cells change every frame the button is held
            // over them, not only on the press.
            drawPixelGrid(leftCenterX, centerY, mouseX, mouseY);
            func_73732_a(field_146289_q, "Draw Here (Left Click)", leftCenterX, y + 40, 0xFFAAAAAA);
        } else {
            // Standard Preview
             func_73734_a(leftCenterX - 50, centerY - 50, leftCenterX + 50, centerY + 50, 0xFF151515); // Box
             // The preview is drawn by the module itself, so it reflects the current settings.
             module.drawCrosshairAt(leftCenterX, centerY);
             func_73732_a(field_146289_q, "Preview", leftCenterX, y + 40, 0xFFAAAAAA);
        }

        // Right Side: Settings
        int rightStartX = x + (panelWidth / 2) + 10;
        // settingsY advances in fixed steps, and the press handler hard-codes the resulting
        // offsets (y + 220 for Dot, y + 155 for Clear Grid), so any step change here must be
        // mirrored there.
        int settingsY = y + 40;

        // Colors Section
        field_146289_q.func_78276_b("Colors", rightStartX, settingsY, 0xFFCCCCCC);
        settingsY += 15;
        drawModernSlider(rightStartX, settingsY, 170, module.red, mouseX, mouseY, 0xFFFF5555);
        settingsY += 20;
        drawModernSlider(rightStartX, settingsY, 170, module.green, mouseX, mouseY, 0xFF55FF55);
        settingsY += 20;
        drawModernSlider(rightStartX, settingsY, 170, module.blue, mouseX, mouseY, 0xFF5555FF);
        settingsY += 20;
        drawModernSlider(rightStartX, settingsY, 170, module.alpha, mouseX, mouseY, 0xFFFFFFFF);
        
        settingsY += 25;
        
        if (!module.isCustomMode) {
            // Dimensions Section (Only for Standard)
            field_146289_q.func_78276_b("Dimensions", rightStartX, settingsY, 0xFFCCCCCC);
            settingsY += 15;
            drawModernSlider(rightStartX, settingsY, 170, module.width, mouseX, mouseY, 0xFF29D699);
            settingsY += 20;
            drawModernSlider(rightStartX, settingsY, 170, module.length, mouseX, mouseY, 0xFF29D699);
            settingsY += 20;
            drawModernSlider(rightStartX, settingsY, 170, module.gap, mouseX, mouseY, 0xFF29D699);
            settingsY += 25;
            
            // Dot Toggle
            boolean hoverDot = mouseX >= rightStartX && mouseX <= rightStartX + 170 && mouseY >= settingsY && mouseY <= settingsY + 15;
            // The Dot row is only drawn here; its 170x15 box lands at y + 220 (40 + 15 + 60 + 25 +
            // 15 + 40 + 25), the spot the press handler tests.
            func_73734_a(rightStartX, settingsY, rightStartX + 170, settingsY + 15, hoverDot ? 0xFF353535 : 0xFF252525);
            field_146289_q.func_78276_b("Dot", rightStartX + 5, settingsY + 4, 0xFFAAAAAA);
            String state = module.dot.isEnabled() ? "ON" : "OFF";
            int col = module.dot.isEnabled() ? 0xFF29D699 : 0xFFFF5555;
            // Right-aligns the state text 5 pixels inside the row's edge by subtracting its
            // rendered width.
            field_146289_q.func_78276_b(state, rightStartX + 165 - field_146289_q.func_78256_a(state), settingsY + 4, col);
            
        } else {
            // Custom Mode Tools
            field_146289_q.func_78276_b("Tools", rightStartX, settingsY, 0xFFCCCCCC);
            settingsY += 15;
            
            boolean hoverClear = mouseX >= rightStartX && mouseX <= rightStartX + 80 && mouseY >= settingsY && mouseY <= settingsY + 20;
            // This 80x20 box at y + 155 is the same spot the press handler tests for clearing the
            // grid.
            func_73734_a(rightStartX, settingsY, rightStartX + 80, settingsY + 20, hoverClear ? 0xFFAA0000 : 0xFF880000); // Red
            func_73732_a(field_146289_q, "Clear Grid", rightStartX + 40, settingsY + 6, 0xFFFFFFFF);
        }

        // Handle Dragging
        if (draggingSlider && activeSlider != null) {
             // A drag ends only when the left button is released, so the handle keeps tracking the
             // mouse even after the cursor leaves the slider.
             if (!Mouse.isButtonDown(0)) {
                 draggingSlider = false;
                 activeSlider = null;
             }
        } else {
            draggingSlider = false;
            activeSlider = null;
        }
        // Cleared after every slider has seen it, so a press can start a drag only during the
        // first frame after it.
        newPress = false;

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // --- Pixel Grid Logic ---
    private void drawPixelGrid(int centerX, int centerY, int mouseX, int mouseY) {
        int cellSize = 10;
        // 17 cells of 10 pixels give a 170-pixel square with the middle cell at index 8; the size
        // must match customPattern and the 17x17 array Clear Grid creates.
        int gridSize = 17; // Odd number for center
        int gridWidth = gridSize * cellSize;
        int startX = centerX - (gridWidth / 2);
        int startY = centerY - (gridWidth / 2);

        // Draw background for the core canvas
        func_73734_a(startX - 1, startY - 1, startX + gridWidth + 1, startY + gridWidth + 1, 0xFF444444);
        func_73734_a(startX, startY, startX + gridWidth, startY + gridWidth, 0xFF101010);

        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                int cellX = startX + (i * cellSize);
                int cellY = startY + (j * cellSize);

                // Read before the mouse writes below, so a cell painted this frame shows as lit
                // from the next frame on.
                boolean active = module.customPattern[i][j];
                
                // Interaction
                boolean hovered = mouseX >= cellX && mouseX < cellX + cellSize && mouseY >= cellY && mouseY < cellY + cellSize;
                // Left button paints and right button erases; if both are held, left wins.
                if (hovered && Mouse.isButtonDown(0)) {
                    module.customPattern[i][j] = true;
                } else if (hovered && Mouse.isButtonDown(1)) {
                    module.customPattern[i][j] = false;
                }

                // Unlit cells are drawn only when hovered, letting the dark canvas show through.
                int color = active ? 0xFFFFFFFF : (hovered ? 0xFF333333 : 0x00000000);
                if (color != 0x00000000) {
                    func_73734_a(cellX, cellY, cellX + cellSize, cellY + cellSize, color);
                }
                
                // Grid Lines
                func_73734_a(cellX, cellY, cellX + cellSize, cellY + 1, 0x10FFFFFF); // Top
                func_73734_a(cellX, cellY, cellX + 1, cellY + cellSize, 0x10FFFFFF); // Left
            }
        }
        
        // Draw Center Guides (Red tint)
        int mid = startX + (8 * cellSize);
        // Tints column 8 and row 8, 8 * 10 = 80 pixels in from the grid edge, to mark the center
        // cell.
        func_73734_a(mid, startY, mid + cellSize, startY + gridWidth, 0x44FF0000);
        func_73734_a(startX, startY + (8 * cellSize), startX + gridWidth, startY + (8 * cellSize) + cellSize, 0x44FF0000);
    }
    
    // --- Shared UI Helpers ---

    private void drawModernSlider(int x, int y, int width, NumberSetting setting, int mouseX, int mouseY, int color) {
        int height = 10;
        boolean hovered = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        // Requires newPress, so sweeping an already held button onto a slider does not grab it.
        if (hovered && newPress && Mouse.isButtonDown(0)) {
            draggingSlider = true;
            activeSlider = setting;
        }

        if (draggingSlider && activeSlider == setting) {
            // Clamps the mouse offset to 0..width, so dragging past either end pins the value at
            // min or max.
            double diff = Math.min(width, Math.max(0, mouseX - x));
            double min = setting.getMin();
            double max = setting.getMax();
            // Calculate value
            double val = min + ((diff / width) * (max - min));
            // Round to integers or one decimal
            if (max > 100) val = Math.round(val); // Round big numbers
            else val = Math.round(val * 10.0) / 10.0; // 1 decimal for others
            // Following that rounding, 127.5 becomes 128 because max exceeds 100; with max 10 and
            // an offset of 20 pixels, 1.176 becomes 1.2.
            setting.setValue(val);
        }

        // The fill comes from the stored value, not the mouse, so it also shows values set outside
        // this screen.
        double percent = (setting.getValue() - setting.getMin()) / (setting.getMax() - setting.getMin());
        int fillWidth = (int) (width * percent);

        // Draw Bar
        func_73734_a(x, y + 4, x + width, y + 6, 0xFF353535); // Bg
        func_73734_a(x, y + 4, x + fillWidth, y + 6, color);   // Fill
        // The 4-pixel handle is centered on the fill's end and overhangs the bar by 2 pixels at
        // either extreme.
        func_73734_a(x + fillWidth - 2, y + 1, x + fillWidth + 2, y + 9, 0xFFFFFFFF); // Handle

        // Values
        field_146289_q.func_78276_b(setting.getName(), x, y - 8, 0xFFAAAAAA);
        String valStr = String.valueOf(setting.getValue());
        // Settings with a max above 100 show a whole number, matching the rounding used while
        // dragging.
        if (setting.getMax() > 100) valStr = String.valueOf((int)setting.getValue());
        field_146289_q.func_78276_b(valStr, x + width - field_146289_q.func_78256_a(valStr), y - 8, 0xFFFFFFFF);
    }
    
    /**
     * Only draws; the press handler tests the same 100x20 box at x + 10, y + 230.
     */
    private void drawToggleBtn(int x, int y, String text, int mouseX, int mouseY) {
        int w = 100; int h = 20;
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        int color = hovered ? 0xFF404040 : 0xFF303030;
        func_73734_a(x, y, x + w, y + h, color);
        func_73732_a(field_146289_q, text, x + w / 2, y + 6, 0xFFFFFFFF);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Only a left press arms newPress; any other button clears it, so a right press cannot
        // start a slider drag.
        newPress = mouseButton == 0;
        int panelWidth = 400;
        int panelHeight = 250;
        int x = (field_146294_l / 2) - (panelWidth / 2);
        int y = (field_146295_m / 2) - (panelHeight / 2);
        
        // Mode Toggle
        if (mouseX >= x + 10 && mouseX <= x + 110 && mouseY >= y + 230 && mouseY <= y + 250) {
            module.isCustomMode = !module.isCustomMode;
            // Returning skips the remaining control checks and the base class handler.
            return;
        }
        
        // Dot Toggle, same position as drawn in the standard settings column
        if (!module.isCustomMode) {
             int rightStartX = x + (panelWidth / 2) + 10;
             // 40 + 100 + 80 = 220 reproduces the Dot row's offset from the draw.
             int settingsY = y + 40 + 100 + 80;
             if (mouseX >= rightStartX && mouseX <= rightStartX + 170 && mouseY >= settingsY && mouseY <= settingsY + 15) {
                 module.dot.toggle();
             }
        }
        
        // Clear Grid button
        if (module.isCustomMode) {
             int rightStartX = x + (panelWidth / 2) + 10;
             // 40 + 100 + 15 = 155 reproduces the Clear Grid button's offset from the draw.
             int btnY = y + 40 + 100 + 15;
             if (mouseX >= rightStartX && mouseX <= rightStartX + 80 && mouseY >= btnY && mouseY <= btnY + 20) {
                 // Replaces the pattern with a fresh all-false 17x17 array instead of clearing the
                 // old one in place.
                 module.customPattern = new boolean[17][17];
             }
        }

        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only Escape is handled: it reopens the parent screen. Other keys are ignored because the
        // base handler is not called.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(parentScreen);
        }
    }
}
