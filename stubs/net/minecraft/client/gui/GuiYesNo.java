// Stand-in for Minecraft 1.8.9, not the real game: asks a question and answers its parent's
// func_73878_a with yes (button 0) or no (button 1).
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiYesNo extends GuiScreen {
    protected GuiYesNoCallback field_146355_a;
    protected String field_146351_f;
    private final String messageLine2;
    protected int field_146357_i;

    public GuiYesNo(GuiYesNoCallback parent, String messageLine1, String messageLine2, int parentButtonClickedId) {
        this.field_146355_a = parent;
        this.field_146351_f = messageLine1;
        this.messageLine2 = messageLine2;
        this.field_146357_i = parentButtonClickedId;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, 150, 20, I18n.func_135052_a("gui.yes")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 155 + 160, field_146295_m / 6 + 96, 150, 20, I18n.func_135052_a("gui.no")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        field_146355_a.func_73878_a(button.field_146127_k == 0, field_146357_i);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_73732_a(field_146289_q, field_146351_f, field_146294_l / 2, 70, 0xFFFFFF);
        // Draws the second line whole, whereas vanilla wraps it to the screen width less 50 and
        // draws each part below.
        func_73732_a(field_146289_q, messageLine2, field_146294_l / 2, 90, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
