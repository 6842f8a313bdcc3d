// Stand-in for Minecraft 1.8.9, not the real game: a screen with buttons. It turns the current
// LWJGL mouse and key events into presses, releases, drags and typed keys, clicks buttons, and
// closes on Escape.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui implements GuiYesNoCallback {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    public FontRenderer field_146289_q;
    private GuiButton selectedButton;
    private int eventButton = -1;
    private long lastMouseEvent;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            button.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
            if (field_146297_k.field_71462_r == null) {
                field_146297_k.func_71381_h();
            }
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : new ArrayList<>(field_146292_n)) {
                if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                    selectedButton = button;
                    button.func_146113_a(field_146297_k.func_147118_V());
                    func_146284_a(button);
                    if (field_146297_k.field_71462_r != this) {
                        break;
                    }
                }
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (selectedButton != null && state == 0) {
            selectedButton.func_146118_a(mouseX, mouseY);
            selectedButton = null;
        }
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Gives the screen the game, its font and size, and builds it again. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_146274_d() throws IOException {
        int mouseX = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int mouseY = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            eventButton = button;
            lastMouseEvent = System.currentTimeMillis();
            func_73864_a(mouseX, mouseY, button);
        } else if (button != -1) {
            eventButton = -1;
            func_146286_b(mouseX, mouseY, button);
        } else if (eventButton != -1 && lastMouseEvent > 0L) {
            func_146273_a(mouseX, mouseY, eventButton, System.currentTimeMillis() - lastMouseEvent);
        }
    }

    public void func_146282_l() throws IOException {
        if (Keyboard.getEventKeyState()) {
            func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    /**
     * Always one flat fill of 0xC0101010, with or without a world, while vanilla draws a gradient
     * when a world is loaded and the dirt texture otherwise.
     */
    public void func_146276_q_() {
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC0101010);
    }

    public boolean func_73868_f() {
        return true;
    }

    /**
     * Ignores every answer in this stub, whereas vanilla acts on the answer about a chat link it
     * asked to open and then shows this screen again.
     */
    @Override
    public void func_73878_a(boolean result, int id) {
    }

    /** The buttons the screen holds now. */
    public List<GuiButton> getButtons() {
        return field_146292_n;
    }
}
