/*
 * Builds an in-game menu of seven KruthButton entries and routes each press by its id in
 * func_146284_a to another screen. Leaving the world first goes through a GuiYesNo confirmation,
 * which reports back to func_73878_a with CONFIRM_DISCONNECT_ID. That method either runs
 * performDisconnect or puts this screen back. func_73863_a draws the logo and title above the
 * buttons and lets the superclass draw the buttons last. drawRoundedRect is the fill routine
 * KruthButton uses for its background.
 */
package com.example.examplemod.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiShareToLan;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.gui.achievement.GuiAchievements;
import net.minecraft.client.gui.achievement.GuiStats;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.realms.RealmsBridge;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class CustomGameMenu extends GuiScreen implements GuiYesNoCallback {

    private static final ResourceLocation LOGO = new ResourceLocation("examplemod", "textures/gui/logo.png");
    /**
     * Passed to GuiYesNo and compared in func_73878_a, so a callback carrying any other id is
     * ignored.
     */
    private static final int CONFIRM_DISCONNECT_ID = 69;

    @Override
    public void func_73866_w_() {
        // Clearing first keeps the list from growing each time this method runs again, since every
        // run re-adds all seven buttons.
        this.field_146292_n.clear();

        int w = 200;
        int h = 20;
        int standardGap = 4;
        // Two half buttons plus the gap fill one full row: 200 / 2 - 4 / 2 = 98, so the left one
        // spans centre-100 to centre-2 and the right one centre+2 to centre+100, where centre is
        // field_146294_l / 2.
        int halfWidth = (w / 2) - (standardGap / 2);

        // Rows step by 24, which is 20 high plus a 4 gap; with field_146295_m = 240 the first row
        // sits at 100 and the last at 196.
        int startY = this.field_146295_m / 4 + 40;

        // The ids given here are the values func_146284_a switches on, so changing one means
        // changing its case too.
        this.field_146292_n.add(new KruthButton(1, this.field_146294_l / 2 - 100, startY, "Back to Game"));

        this.field_146292_n.add(new KruthButton(5, this.field_146294_l / 2 - 100, startY + 24, halfWidth, h, "Achievements"));
        this.field_146292_n.add(new KruthButton(6, this.field_146294_l / 2 + 2, startY + 24, halfWidth, h, "Statistics"));

        this.field_146292_n.add(new KruthButton(70, this.field_146294_l / 2 - 100, startY + 48, "Kruth Menu"));

        this.field_146292_n.add(new KruthButton(0, this.field_146294_l / 2 - 100, startY + 72, halfWidth, h, "Options..."));
        this.field_146292_n.add(new KruthButton(7, this.field_146294_l / 2 + 2, startY + 72, halfWidth, h, "Open to LAN"));

        this.field_146292_n.add(new KruthButton(4, this.field_146294_l / 2 - 100, startY + 96, "Save and Quit to Title"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case 0:
                this.field_146297_k.func_147108_a(new CustomGuiOptions(this, this.field_146297_k.field_71474_y));
                break;
            case 1:
                this.field_146297_k.func_147108_a(null);
                this.field_146297_k.func_71381_h();
                break;
            case 4:
                // The pressed button has field_146124_l cleared before the confirmation screen
                // replaces this one.
                button.field_146124_l = false;
                String title = "Disconnect";
                String message = "Are you sure you want to leave the server?";
                // The same func_71387_A check picks the branch in performDisconnect, so the
                // wording shown here matches the path taken on confirm.
                if (this.field_146297_k.func_71387_A()) {
                    title = "Quit to Title";
                    message = "Are you sure you want to quit this world?";
                }
                // Passing this as the callback makes GuiYesNo answer through func_73878_a below.
                this.field_146297_k.func_147108_a(new GuiYesNo(this, title, message, CONFIRM_DISCONNECT_ID));
                break;
            case 5:
                this.field_146297_k.func_147108_a(new GuiAchievements(this, this.field_146297_k.field_71439_g.func_146107_m()));
                break;
            case 6:
                this.field_146297_k.func_147108_a(new GuiStats(this, this.field_146297_k.field_71439_g.func_146107_m()));
                break;
            case 7:
                this.field_146297_k.func_147108_a(new GuiShareToLan(this));
                break;
            case 70:
                this.field_146297_k.func_147108_a(new ModernClickGUI());
                break;
        }
    }

    @Override
    public void func_73878_a(boolean result, int id) {
        if (id == CONFIRM_DISCONNECT_ID) {
            if (result) {
                performDisconnect();
            } else {
                // Declining shows this menu again instead of leaving the world.
                this.field_146297_k.func_147108_a(this);
            }
        }
    }

    private void performDisconnect() {
        // Both flags are read before the two world calls below, so the choice of the next screen
        // rests on the state from before leaving.
        final boolean isSingleplayer = this.field_146297_k.func_71387_A();
        // Realms is inferred only when not singleplayer and func_147104_D returns null; any
        // non-null result leads to the multiplayer list.
        final boolean isRealms = !isSingleplayer && this.field_146297_k.func_147104_D() == null;

        this.field_146297_k.field_71441_e.func_72882_A();
        this.field_146297_k.func_71403_a(null);

        if (isSingleplayer) {
            this.field_146297_k.func_147108_a(new CustomMainMenu());
        } else if (isRealms) {
            RealmsBridge realmsbridge = new RealmsBridge();
            realmsbridge.switchToRealms(new CustomMainMenu());
        } else {
            this.field_146297_k.func_147108_a(new GuiMultiplayer(new CustomMainMenu()));
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // --- DRAW LOGO (errors while drawing are ignored) ---
        try {
            // The colour is reset to opaque white so the logo texture is not tinted by a colour
            // that an earlier drawRoundedRect call left set.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            this.field_146297_k.func_110434_K().func_110577_a(LOGO);

            // A 64 square drawn from field_146295_m / 4 - 55 ends at field_146295_m / 4 + 9, above
            // the title at + 15 and the first button row at + 40.
            int logoSize = 64;
            Gui.func_146110_a(this.field_146294_l / 2 - logoSize / 2, this.field_146295_m / 4 - 55, 0.0F, 0.0F, logoSize, logoSize, logoSize, logoSize);
        } catch (Exception ignored) {}

        // --- TEXT ---
        this.func_73732_a(this.field_146289_q, "Kruth Client", this.field_146294_l / 2, this.field_146295_m / 4 + 15, 0xFFFFFF);

        // --- DRAW BUTTONS ---
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Fills a rectangle with corners rounded by radius and unpacks color as ARGB; for example,
     * 0x60000000 gives a = 96 / 255, about 0.38, with all colour channels 0. A radius above half
     * the width or height makes opposite corner arcs cross.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius, int color) {
        float x1 = x + width;
        float y1 = y + height;
        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        // The alpha of color blends the fill over what is already drawn.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(r, g, b, a);
        // The loops emit the outline in order, and the polygon closes itself back to the first
        // point.
        GL11.glBegin(GL11.GL_POLYGON);
        // Each loop emits 31 points at 3-degree steps, and the four run top-left, bottom-left,
        // bottom-right, top-right. The first goes from (x + radius, y) at 0 degrees to (x, y +
        // radius) at 90. The straight edges come from joining one corner's last point to the next
        // corner's first.
        for(int i = 0; i <= 90; i += 3) GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * (radius * -1.0F), y + radius + Math.cos(i * Math.PI / 180.0D) * (radius * -1.0F));
        for(int i = 90; i <= 180; i += 3) GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * (radius * -1.0F), y1 - radius + Math.cos(i * Math.PI / 180.0D) * (radius * -1.0F));
        for(int i = 0; i <= 90; i += 3) GL11.glVertex2d(x1 - radius + Math.sin(i * Math.PI / 180.0D) * radius, y1 - radius + Math.cos(i * Math.PI / 180.0D) * radius);
        for(int i = 90; i <= 180; i += 3) GL11.glVertex2d(x1 - radius + Math.sin(i * Math.PI / 180.0D) * radius, y + radius + Math.cos(i * Math.PI / 180.0D) * radius);
        GL11.glEnd();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * A button drawn as a translucent rounded rectangle whose shade and text colour switch on
     * hover; the four-argument constructor fixes the size at 200 by 20.
     */
    public static class KruthButton extends GuiButton {
        private float hoverProgress = 0.0f;

        private static final int COL_BTN_NORMAL = 0x60000000;
        private static final int COL_BTN_HOVER  = 0x90000000;
        private static final int COL_TEXT_WHITE = 0xFFFFFFFF;
        private static final int COL_TEXT_GRAY  = 0xFFCCCCCC;

        public KruthButton(int id, int x, int y, String text) {
            super(id, x, y, 200, 20, text);
        }

        public KruthButton(int id, int x, int y, int w, int h, String text) {
            super(id, x, y, w, h, text);
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;

            // Hover uses half-open bounds, so a button at x = 10 with width 200 counts 10 through
            // 209 as inside but not 210.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            float targetHover = this.field_146123_n ? 1.0f : 0.0f;
            hoverProgress += (targetHover - hoverProgress) * 0.2f;

            // Only the alpha byte differs: 0x60, about 0.38, at rest and 0x90, about 0.56, under
            // the mouse.
            int bgColor = this.field_146123_n ? COL_BTN_HOVER : COL_BTN_NORMAL;
            drawRoundedRect(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 4, bgColor);

            int fontColor = this.field_146123_n ? COL_TEXT_WHITE : COL_TEXT_GRAY;
            // The vertical offset (h - 8) / 2 centres an 8-pixel line, giving 6 for the usual
            // height of 20.
            this.func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, fontColor);
        }
    }
}
