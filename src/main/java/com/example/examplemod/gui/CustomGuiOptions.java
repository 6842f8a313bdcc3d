/*
 * Shows an options screen that opens vanilla settings screens, cycles world difficulty in place
 * and edits the field of view with a slider, then returns to the screen it was given.
 * func_73866_w_ builds the buttons, func_146284_a acts only on enabled buttons by id, and
 * func_73863_a draws the title above them. The nested KruthButton and drawRoundedRect repeat the
 * CustomGameMenu versions. KruthFOVSlider writes field_74334_X on the given GameSettings while it
 * is pressed and dragged.
 */
package com.example.examplemod.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiCustomizeSkin;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;

import org.lwjgl.opengl.GL11;

public class CustomGuiOptions extends GuiScreen {

    /**
     * Shown again when Done is pressed.
     */
    private final GuiScreen parentScreen;
    /**
     * Passed on to the sub-screens; CustomGameMenu supplies the client's field_71474_y, which is
     * the same object that Done saves.
     */
    private final GameSettings gameSettings;
    private String title = "Options";

    public CustomGuiOptions(GuiScreen parentScreenIn, GameSettings gameSettingsIn) {
        this.parentScreen = parentScreenIn;
        this.gameSettings = gameSettingsIn;
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        // The title is looked up again through I18n on each build.
        this.title = I18n.func_135052_a("options.title");

        int startX = this.field_146294_l / 2;
        int startY = this.field_146295_m / 2;

        int w = 150;
        int h = 20;
        // Two 150-wide columns sit 5 either side of centre, so the left spans centre-155 to
        // centre-5 and the right centre+5 to centre+155; rows step by 25 from startY - 60 to
        // startY + 15.
        int gap = 5;

        // KruthButton here resolves to this file's nested class below, not to
        // CustomGameMenu.KruthButton.
        this.field_146292_n.add(new KruthButton(101, startX - w - gap, startY - 60, w, h, I18n.func_135052_a("options.video")));
        this.field_146292_n.add(new KruthButton(100, startX - w - gap, startY - 35, w, h, I18n.func_135052_a("options.controls")));
        this.field_146292_n.add(new KruthButton(102, startX - w - gap, startY - 10, w, h, I18n.func_135052_a("options.language")));
        this.field_146292_n.add(new KruthButton(103, startX - w - gap, startY + 15, w, h, I18n.func_135052_a("options.chat.title")));

        this.field_146292_n.add(new KruthButton(105, startX + gap, startY - 60, w, h, I18n.func_135052_a("options.resourcepack")));
        this.field_146292_n.add(new KruthButton(106, startX + gap, startY - 35, w, h, I18n.func_135052_a("options.skinCustomisation")));
        this.field_146292_n.add(new KruthButton(104, startX + gap, startY - 10, w, h, I18n.func_135052_a("options.sounds")));
        this.field_146292_n.add(new KruthButton(107, startX + gap, startY + 15, w, h, I18n.func_135052_a("options.snooper.view")));

        // The difficulty button shows its current value in its label, and func_146284_a rewrites
        // that label after each change.
        this.field_146292_n.add(new KruthButton(108, startX - w - gap, startY + 50, w, h, getDifficultyText()));
        this.field_146292_n.add(new KruthFOVSlider(109, startX + gap, startY + 50, w, h, this.gameSettings));

        // Done is centred at the full 200 width at startY + 90, below the difficulty and FOV row
        // at startY + 50.
        this.field_146292_n.add(new KruthButton(200, startX - 100, startY + 90, 200, 20, I18n.func_135052_a("gui.done")));
    }

    private String getDifficultyText() {
        // field_71441_e must be non-null when the screen is built, otherwise this chained call
        // throws a NullPointerException and func_73866_w_ fails.
        return I18n.func_135052_a("options.difficulty") + ": " + I18n.func_135052_a(this.field_146297_k.field_71441_e.func_175659_aa().func_151526_b());
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Buttons with field_146124_l cleared do nothing.
        if (button.field_146124_l) {
            switch (button.field_146127_k) {
                case 100: this.field_146297_k.func_147108_a(new GuiControls(this, this.gameSettings)); break;
                case 101: this.field_146297_k.func_147108_a(new GuiVideoSettings(this, this.gameSettings)); break;
                case 102: this.field_146297_k.func_147108_a(new GuiLanguage(this, this.gameSettings, this.field_146297_k.func_135016_M())); break;
                case 103: this.field_146297_k.func_147108_a(new ScreenChatOptions(this, this.gameSettings)); break;
                case 104: this.field_146297_k.func_147108_a(new GuiScreenOptionsSounds(this, this.gameSettings)); break;
                case 105: this.field_146297_k.func_147108_a(new GuiScreenResourcePacks(this)); break;
                case 106: this.field_146297_k.func_147108_a(new GuiCustomizeSkin(this)); break;
                case 107: this.field_146297_k.func_147108_a(new GuiSnooper(this, this.gameSettings)); break;
                case 108:
                    // The next difficulty is looked up by the current id plus one and stored
                    // through func_72912_H; the label is then rebuilt from the stored value so the
                    // two agree.
                    EnumDifficulty nextDifficulty = EnumDifficulty.func_151523_a(this.field_146297_k.field_71441_e.func_175659_aa().func_151525_a() + 1);
                    this.field_146297_k.field_71441_e.func_72912_H().func_176144_a(nextDifficulty);
                    button.field_146126_j = getDifficultyText();
                    break;
                case 200:
                    // Only Done calls func_74303_b in this screen, before handing control back to
                    // parentScreen.
                    this.field_146297_k.field_71474_y.func_74303_b();
                    this.field_146297_k.func_147108_a(this.parentScreen);
                    break;
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The title at field_146295_m / 2 - 90 sits 30 above the first button row.
        this.func_73732_a(this.field_146289_q, this.title, this.field_146294_l / 2, this.field_146295_m / 2 - 90, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Same rounded fill as CustomGameMenu.drawRoundedRect, reading the colour as ARGB and emitting
     * four 31-point corner arcs; changes to one copy do not reach the other.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius, int color) {
        float x1 = x + width; float y1 = y + height;
        float a = (color >> 24 & 255) / 255.0F; float r = (color >> 16 & 255) / 255.0F; float g = (color >> 8 & 255) / 255.0F; float b = (color & 255) / 255.0F;
        GlStateManager.func_179094_E(); GlStateManager.func_179147_l(); GlStateManager.func_179090_x(); GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO); GlStateManager.func_179131_c(r, g, b, a);
        GL11.glBegin(GL11.GL_POLYGON); for(int i = 0; i <= 90; i += 3) GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * -1.0 * radius, y + radius + Math.cos(i * Math.PI / 180.0D) * -1.0 * radius); for(int i = 90; i <= 180; i += 3) GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * -1.0 * radius, y1 - radius + Math.cos(i * Math.PI / 180.0D) * -1.0 * radius); for(int i = 0; i <= 90; i += 3) GL11.glVertex2d(x1 - radius + Math.sin(i * Math.PI / 180.0D) * radius, y1 - radius + Math.cos(i * Math.PI / 180.0D) * radius); for(int i = 90; i <= 180; i += 3) GL11.glVertex2d(x1 - radius + Math.sin(i * Math.PI / 180.0D) * radius, y + radius + Math.cos(i * Math.PI / 180.0D) * radius);
        GL11.glEnd(); GlStateManager.func_179098_w(); GlStateManager.func_179084_k(); GlStateManager.func_179121_F();
    }

    /**
     * Copy of CustomGameMenu.KruthButton without the fixed-size constructor, so every button here
     * states its width and height.
     */
    public static class KruthButton extends GuiButton {
        private float hoverProgress = 0.0f; protected static final int COL_BTN_NORMAL = 0x60000000; protected static final int COL_BTN_HOVER  = 0x90000000; protected static final int COL_TEXT_WHITE = 0xFFFFFFFF; protected static final int COL_TEXT_GRAY  = 0xFFCCCCCC;
        public KruthButton(int id, int x, int y, int w, int h, String text) { super(id, x, y, w, h, text); }
        @Override public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return; this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            float targetHover = this.field_146123_n ? 1.0f : 0.0f; hoverProgress += (targetHover - hoverProgress) * 0.2f; int bgColor = this.field_146123_n ? COL_BTN_HOVER : COL_BTN_NORMAL;
            drawRoundedRect(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 4, bgColor);
            int fontColor = this.field_146123_n ? COL_TEXT_WHITE : COL_TEXT_GRAY;
            this.func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, fontColor);
        }
    }

    public static class KruthFOVSlider extends GuiButton {
        /**
         * sliderValue holds the fraction 0 to 1 across min to max; dragging stays true from a
         * press on the slider until release.
         */
        private float sliderValue; public boolean dragging; private final GameSettings options; private final float min = 30.0f; private final float max = 110.0f;

        public KruthFOVSlider(int id, int x, int y, int w, int h, GameSettings settings) {
            super(id, x, y, w, h, "");
            this.options = settings;
            // Maps the stored FOV into 0 to 1, so 70 gives (70 - 30) / 80 = 0.5; a stored value
            // outside 30 to 110 is not clamped here.
            this.sliderValue = (options.field_74334_X - min) / (max - min);
            this.field_146126_j = getDisplayString();
        }

        /**
         * Exactly 70 shows the options.fov.min text and exactly 110 the options.fov.max text; any
         * other value shows its integer part, so 85.9 reads 85.
         */
        private String getDisplayString() {
            float fov = options.field_74334_X;
            if (fov == 70.0F) return I18n.func_135052_a("options.fov") + ": " + I18n.func_135052_a("options.fov.min");
            if (fov == 110.0F) return I18n.func_135052_a("options.fov") + ": " + I18n.func_135052_a("options.fov.max");
            return I18n.func_135052_a("options.fov") + ": " + (int)fov;
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;

            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

            // While dragging, the value follows mouseX every frame even outside the button, since
            // only dragging is checked here and not field_146123_n.
            if (this.dragging) {
                // A 4-pixel margin on each side maps the inner width to 0 to 1. With width 150,
                // mouseX = x + 4 gives 0 and x + 146 gives 1, and clamping holds positions beyond
                // those ends.
                this.sliderValue = (float)(mouseX - (this.field_146128_h + 4)) / (this.field_146120_f - 8);
                this.sliderValue = MathHelper.func_76131_a(this.sliderValue, 0.0F, 1.0F);
                // Writing the setting each frame makes the FOV change live while dragging; a value
                // of 0.25 gives 30 + 0.25 × 80 = 50.
                options.field_74334_X = min + (sliderValue * (max - min));
                this.field_146126_j = getDisplayString();
            }

            drawRoundedRect(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 4, 0x60000000);
            // The fill width grows with the value and is kept at least 8, twice the corner radius
            // of 4, so the rounded ends of a near-empty fill do not cross.
            int sliderWidth = (int)(this.sliderValue * this.field_146120_f);
            if (sliderWidth < 8) sliderWidth = 8;
            // The opaque grey fill is drawn from the left edge over the translucent track.
            drawRoundedRect(this.field_146128_h, this.field_146129_i, sliderWidth, this.field_146121_g, 4, 0xFF888888);
            this.func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, 0xFFFFFFFF);
        }

        @Override
        public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
            // Only a press the superclass accepts sets the value and starts dragging; it uses the
            // same mapping as func_146112_a, so the jump matches the cursor.
            if (super.func_146116_c(mc, mouseX, mouseY)) {
                this.sliderValue = (float)(mouseX - (this.field_146128_h + 4)) / (this.field_146120_f - 8);
                this.sliderValue = MathHelper.func_76131_a(this.sliderValue, 0.0F, 1.0F);
                this.options.field_74334_X = min + (this.sliderValue * (max - min));
                this.field_146126_j = getDisplayString();
                this.dragging = true;
                return true;
            }
            return false;
        }

        @Override
        public void func_146118_a(int mouseX, int mouseY) {
            // Release ends dragging, so later frames leave the value alone.
            this.dragging = false;
        }
    }
}
