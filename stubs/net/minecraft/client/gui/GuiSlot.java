// Stand-in for Minecraft 1.8.9, not the real game: a scrolling list of rows. Drawing calls
// func_180791_a for each visible row; a left press on a row calls func_148144_a for it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public abstract class GuiSlot {
    protected final Minecraft field_148161_k;
    protected int field_148155_a;
    protected int field_148158_l;
    protected int field_148153_b;
    protected int field_148154_c;
    protected final int field_148149_f;
    protected int field_148151_d;
    protected int field_148152_e;
    protected float field_148169_q;

    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        this.field_148161_k = mc;
        this.field_148155_a = width;
        this.field_148158_l = height;
        this.field_148153_b = top;
        this.field_148154_c = bottom;
        this.field_148149_f = slotHeight;
        this.field_148152_e = 0;
        this.field_148151_d = width;
    }

    protected abstract int func_148127_b();

    protected abstract void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY);

    protected abstract boolean func_148131_a(int slotIndex);

    protected abstract void func_148123_a();

    protected abstract void func_180791_a(int entryID, int x, int y, int slotHeight, int mouseX, int mouseY);

    public int func_148139_c() {
        return 220;
    }

    private int rowLeft() {
        return field_148152_e + field_148155_a / 2 - func_148139_c() / 2 + 2;
    }

    private int rowTop(int index) {
        return field_148153_b + 4 - (int) field_148169_q + index * field_148149_f;
    }

    private int maxScroll() {
        return Math.max(0, func_148127_b() * field_148149_f - (field_148154_c - field_148153_b - 4));
    }

    /**
     * Draws only the rows, whereas vanilla also paints the background, the scrollbar and the
     * outline from func_148131_a, which this stub never calls.
     */
    public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
        func_148123_a();
        for (int i = 0; i < func_148127_b(); i++) {
            int y = rowTop(i);
            if (y + field_148149_f >= field_148153_b && y <= field_148154_c) {
                func_180791_a(i, rowLeft(), y, field_148149_f - 4, mouseX, mouseY);
            }
        }
    }

    public void func_178039_p() {
        int mouseX = Mouse.getEventX() * field_148161_k.field_71462_r.field_146294_l / field_148161_k.field_71443_c;
        int mouseY = field_148161_k.field_71462_r.field_146295_m
                - Mouse.getEventY() * field_148161_k.field_71462_r.field_146295_m / field_148161_k.field_71440_d - 1;
        if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && mouseY >= field_148153_b && mouseY <= field_148154_c
                && mouseX >= rowLeft() - 2 && mouseX <= rowLeft() - 2 + func_148139_c()) {
            int index = (mouseY - field_148153_b - 4 + (int) field_148169_q) / field_148149_f;
            if (mouseY - field_148153_b - 4 + (int) field_148169_q >= 0 && index < func_148127_b()) {
                // Always reports a single click, whereas vanilla passes true when the same row is
                // clicked again within a quarter second.
                func_148144_a(index, false, mouseX, mouseY);
            }
        }
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            field_148169_q = Math.max(0, Math.min(maxScroll(), field_148169_q + (wheel > 0 ? -1 : 1) * field_148149_f / 2.0F));
        }
    }
}
