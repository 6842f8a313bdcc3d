/*
 * Lets the player move and resize HUD elements on a screen drawn over the game. Each frame draws
 * every toggled HUD module with a translucent box around it, yellow for the selected one. A left
 * press picks the module under the cursor and stores the cursor's offset from its origin.
 * Left-button drags then move that module by that offset, and a mouse release clears the
 * selection. Scrolling over a HudModule changes its scale, and closing the screen saves the
 * config.
 */
package com.example.examplemod.gui;

import com.example.examplemod.Client;
import com.example.examplemod.module.HudModule;
import com.example.examplemod.module.Module;

import java.awt.Color;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class HudEditorScreen extends GuiScreen {

    /**
     * May be null; then Escape falls through to the default key handling instead of reopening a
     * previous screen.
     */
    private GuiScreen parent;
    private Module selectedModule = null;
    /**
     * Cursor minus module origin at press time, so the module keeps its grip point instead of
     * jumping to the cursor: module at (100,50) clicked at (110,58) gives (10,8), and dragging to
     * (200,100) puts it at (190,92).
     */
    private int dragOffsetX, dragOffsetY;

    public HudEditorScreen() {
        this(null);
    }

    public HudEditorScreen(GuiScreen parent) {
        this.parent = parent;
    }

    // Override handleMouseInput to capture scroll wheel events
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d(); // Important to call super

        int dWheel = Mouse.getEventDWheel(); // Get scroll wheel delta
        if (dWheel != 0) {
            // Converts the raw event position into screen coordinates: X is scaled from display
            // pixels to screen width, and Y is also flipped because the event counts Y from the
            // bottom, so with height 240 an event Y of 0 maps to 239.
            int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
            int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

            // Find if a HUD module is under the cursor
            List<HudModule> renderModules = Client.getInstance().getModuleManager().getModules().stream()
                    .filter(m -> m instanceof HudModule && m.isToggled() && m.isHudElement())
                    .map(m -> (HudModule) m)
                    .collect(Collectors.toList());

            // Hit test uses width and height multiplied by the current scale, so it matches the
            // module's scaled size.
            for (HudModule module : renderModules) {
                float scale = (float) module.scale.getValue();
                float scaledWidth = module.getWidth() * scale;
                float scaledHeight = module.getHeight() * scale;

                if (mouseX >= module.getX() && mouseX <= module.getX() + scaledWidth &&
                        mouseY >= module.getY() && mouseY <= module.getY() + scaledHeight) {
                    // Adjust scale based on scroll direction
                    double current = module.scale.getValue();
                    double increment = 0.1; // How much to change per scroll tick
                    // Each wheel notch moves the scale by 0.1, clamped to the setting's range: at
                    // 1.95 with a max of 2.0 scrolling up gives 2.0, not 2.05.
                    if (dWheel > 0) {
                        module.scale.setValue(Math.min(module.scale.getMax(), current + increment));
                    } else {
                        module.scale.setValue(Math.max(module.scale.getMin(), current - increment));
                    }
                    // Only scale the first module under the cursor
                    return;
                }
            }
        }
    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // Draw background
        super.func_73863_a(mouseX, mouseY, partialTicks); // Draw buttons

        this.func_73732_a(this.field_146289_q, "HUD Editor - Drag modules to move them : Scroll to scale", this.field_146294_l / 2, 20, 0xFFFFFF);

        for (Module module : Client.getInstance().getModuleManager().getModules()) {
            if (module.isToggled() && module.isHudElement()) {
                // Modules render here as well, so they stay visible while being edited.
                module.onRender(); // Call onRender for all modules

                int x = module.getX();
                int y = module.getY();
                int width = module.getWidth();
                int height = module.getHeight();

                // Draw a box around the module's area for visualization
                int color = (module == selectedModule) ? new Color(255, 255, 0, 150).getRGB() : new Color(128, 128, 128, 100).getRGB(); // Yellow if selected, gray otherwise

                // The box extends 2 pixels past the module on every side so its outline shows
                // around the content.
                func_73734_a(x - 2, y - 2, x + width + 2, y + height + 2, color);
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (mouseButton == 0) { // Left click
            // Walks from the end, so where modules overlap the later one in the list is picked.
            // Like the scroll hit test, this one uses a HUD module's scaled width and height.
            for (int i = Client.getInstance().getModuleManager().getModules().size() - 1; i >= 0; i--) {
                Module module = Client.getInstance().getModuleManager().getModules().get(i);
                if (module.isToggled() && module.isHudElement()) {
                    int x = module.getX();
                    int y = module.getY();
                    float width = module instanceof HudModule ? ((HudModule) module).getScaledWidth() : module.getWidth();
                    float height = module instanceof HudModule ? ((HudModule) module).getScaledHeight() : module.getHeight();

                    if (mouseX >= x && mouseX <= x + width &&
                            mouseY >= y && mouseY <= y + height) {
                        selectedModule = module;
                        dragOffsetX = mouseX - module.getX();
                        dragOffsetY = mouseY - module.getY();
                        // Stop at the first hit so only one module is selected per press.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        // Moves only on left-button drags and only after a press landed on a module; otherwise
        // drags do nothing.
        if (clickedMouseButton == 0 && selectedModule != null) {
            selectedModule.setX(mouseX - dragOffsetX);
            selectedModule.setY(mouseY - dragOffsetY);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Clears on release of any button, ending the drag.
        selectedModule = null;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // With a parent, Escape switches straight back to it and skips the default handling.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (parent != null) {
                this.field_146297_k.func_147108_a(parent);
            } else {
                super.func_73869_a(typedChar, keyCode);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    @Override
    public void func_146281_b() {
        // Saves on close so positions and scales changed here persist.
        Client.getInstance().getConfigManager().saveConfig(Client.getInstance().getModuleManager());
        super.func_146281_b();
    }
}
