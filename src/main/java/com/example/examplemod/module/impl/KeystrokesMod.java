/*
 * Draws a HUD block of W, A, S, D, both mouse buttons and space, each shaded by whether its input
 * is held. The constructor builds the key list once, with offsets relative to the HUD origin. Each
 * renderHud call then updates every key's fade and draws it at the HUD's x and y in currentTheme.
 * The mouse keys read the physical buttons and count press edges from the last second for a CPS
 * readout. The layout reads mc.field_71474_y in the constructor, so those bindings must exist by
 * then.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class KeystrokesMod extends HudModule {

    public enum Theme {
        BLACK_WHITE, CHROMA, OUTLINE
    }

    /**
     * Drawn in insertion order, each key at its offset from the HUD position.
     */
    private final List<Key> keys = new ArrayList<>();
    
    // Settings
    public Theme currentTheme = Theme.BLACK_WHITE;
    public boolean showCps = true;
    public boolean smoothAnimation = true;
    
    // Rendering Params
    private static final int KEY_SIZE = 20;
    private static final int GAP = 2;

    public KeystrokesMod() {
        super("Keystrokes", "Shows inputs and CPS.", Keyboard.KEY_NONE, Category.RENDER);
        initializeLayout();
    }

    private void initializeLayout() {
        keys.clear();
        
        // W (Top Center)
        keys.add(new Key("W", mc.field_71474_y.field_74351_w, KEY_SIZE + GAP, 0, KEY_SIZE, KEY_SIZE));
        // A (Mid Left)
        keys.add(new Key("A", mc.field_71474_y.field_74370_x, 0, KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE));
        // S (Mid Center)
        keys.add(new Key("S", mc.field_71474_y.field_74368_y, KEY_SIZE + GAP, KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE));
        // D (Mid Right)
        keys.add(new Key("D", mc.field_71474_y.field_74366_z, (KEY_SIZE + GAP) * 2, KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE));
        
        // LMB (Bot Left)
        int mouseWidth = 31; // (Total 64 width / 2) - 1 gap
        // Two widths of 31 plus GAP 2 make 64, matching spaceWidth, so the mouse row lines up with
        // the space bar.
        int mouseHeight = KEY_SIZE + GAP; // 22
        int mouseY = (KEY_SIZE + GAP) * 2; // 44
        
        keys.add(new MouseKey("LMB", mc.field_71474_y.field_74312_F, 0, mouseY, mouseWidth, mouseHeight, true));
        // RMB (Bot Right)
        keys.add(new MouseKey("RMB", mc.field_71474_y.field_74313_G, mouseWidth + GAP, mouseY, mouseWidth, mouseHeight, false));
        
        // Space (Bottom Wide)
        int spaceWidth = (KEY_SIZE + GAP) * 2 + KEY_SIZE; // 64
        int spaceHeight = 15;
        int spaceY = mouseY + mouseHeight + GAP; // 44 + 22 + 2 = 68
        
        keys.add(new Key("SPACE", mc.field_71474_y.field_74314_A, 0, spaceY, spaceWidth, spaceHeight));
        
        // Adjust bounds
        this.width = spaceWidth;
        this.height = spaceY + spaceHeight; // 83
    }

    @Override
    public void renderHud() {
        // These values replace the bounds from initializeLayout on every frame; 85 is two more
        // than the 83 the layout computes.
        width = 64;
        height = 85;
        
        // Texturing stays off for the filled rectangles; drawKeyContent turns it on only around
        // the text, and it is turned back on below for the drawing that follows.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        
        for (Key key : keys) {
            // update runs before render, so each key is drawn with this frame's opacity.
            key.update();
            key.render(x, y, currentTheme); // x,y from the HUD editor
        }
        
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    // Key Inner Class
    public class Key {
        protected String name;
        protected KeyBinding keyBind;
        protected int xOffset, yOffset;
        protected int width, height;
        /**
         * Moves between 0 (released) and 0.7 (held).
         */
        protected float opacity = 0; // For animation

        public Key(String name, KeyBinding keyBind, int x, int y, int w, int h) {
            this.name = name;
            this.keyBind = keyBind;
            this.xOffset = x;
            this.yOffset = y;
            this.width = w;
            this.height = h;
        }

        public boolean isDown() {
            return keyBind.func_151470_d();
        }
        
        public void update() {
            boolean down = isDown();
            float target = down ? 0.7f : 0.0f;
            float speed = 0.1f;
            
            if (smoothAnimation) {
                if (opacity < target) opacity += speed;
                if (opacity > target) opacity -= speed;
                // Steps 0.1 per frame toward the target and snaps to it once closer than one step,
                // so it settles on the target; without smoothAnimation it jumps straight there.
                if (Math.abs(opacity - target) < speed) opacity = target;
            } else {
                opacity = target;
            }
        }

        public void render(int hudX, int hudY, Theme theme) {
            int finalX = hudX + xOffset;
            int finalY = hudY + yOffset;
            
            int bgColor = 0;
            int textColor = 0xFFFFFFFF;
            
            if (theme == Theme.BLACK_WHITE) {
                 int alpha = (int)(opacity * 255);
                 // Base: Black 40% (100), Active: White 70% (178)
                 int baseAlpha = 100;
                 
                 // Above 0.3 the fill is white with alpha following opacity ((int)(0.7 * 255) =
                 // 178 when fully held) and the text is black; at or below 0.3 the fill is black
                 // at a fixed alpha of 100.
                 if (opacity > 0.3) {
                     bgColor = new Color(255, 255, 255, alpha).getRGB(); 
                     textColor = Color.BLACK.getRGB();
                 } else {
                     bgColor = new Color(0, 0, 0, baseAlpha).getRGB();
                     textColor = Color.WHITE.getRGB();
                 }
            } else if (theme == Theme.CHROMA) {
                long time = System.currentTimeMillis();
                // Hue goes round once every 3000 ms; subtracting finalY * 0.002 holds lower keys
                // back, e.g. a key at finalY 50 lags by 0.1 of a cycle, so the colour sweeps down
                // the layout.
                float hue = (time % 3000L) / 3000f;
                hue -= (finalY * 0.002f); // wave effect
                
                int color = Color.HSBtoRGB(hue, 0.75f, 1.0f);
                if (opacity > 0.3) {
                    bgColor = color; 
                    textColor = Color.WHITE.getRGB();
                } else {
                    bgColor = new Color(0, 0, 0, 100).getRGB();
                    textColor = color;
                }
            }
            
            Gui.func_73734_a(finalX, finalY, finalX + width, finalY + height, bgColor);
            drawKeyContent(finalX, finalY, textColor);
        }
        
        protected void drawKeyContent(int x, int y, int color) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            // Text center
            int strW = mc.field_71466_p.func_78256_a(name);
            // Integer centering: a name 6 px wide in a 20 px key starts 7 px in.
            int centerX = x + (width - strW) / 2;
            int centerY = y + (height - mc.field_71466_p.field_78288_b) / 2;
            
            mc.field_71466_p.func_175063_a(name, centerX, centerY, color);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }
    }

    // Mouse Key Extension
    public class MouseKey extends Key {
        /**
         * Press times in milliseconds, oldest first; update drops any older than 1000 ms, so the
         * list size is the clicks per second.
         */
        private final List<Long> clicks = new ArrayList<>();
        private boolean wasDown = false;
        private final boolean isLeft;

        public MouseKey(String name, KeyBinding keyBind, int x, int y, int w, int h, boolean isLeft) {
            super(name, keyBind, x, y, w, h);
            this.isLeft = isLeft;
        }

        @Override
        public boolean isDown() {
            // This override reads the physical button, so super.update's fade follows the button
            // too.
            int btn = isLeft ? 0 : 1;
            return Mouse.isButtonDown(btn);
        }
        
        @Override
        public void update() {
            super.update();
            boolean down = isDown();
            // Only the change from up to down counts, so a held button adds one click, not one per
            // frame.
            if (down && !wasDown) {
                clicks.add(System.currentTimeMillis());
            }
            wasDown = down;
            // Pruning runs on every update even with nothing pressed, so the count falls to 0 one
            // second after the last click.
            clicks.removeIf(t -> System.currentTimeMillis() - t > 1000);
        }

        @Override
        protected void drawKeyContent(int x, int y, int color) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            String cpsText = clicks.size() + " CPS";
            
            // Draw neatly distributed
            int centerX = x + width / 2;
            int centerY = y + height / 2;
            
            if (showCps) {
                // Name top, CPS bottom (Smaller)
                int nameW = mc.field_71466_p.func_78256_a(name);
                mc.field_71466_p.func_175063_a(name, centerX - nameW / 2f, centerY - 6, color);
                
                // Small font for CPS
                GL11.glPushMatrix();
                float scale = 0.65f;
                // Translating before scaling centres the text at centerX; drawing at -cpsW / 2 in
                // the scaled space keeps it centred, because the width shrinks along with the
                // text.
                GL11.glTranslated(centerX, centerY + 3, 0);
                GL11.glScalef(scale, scale, 1f);
                int cpsW = mc.field_71466_p.func_78256_a(cpsText);
                mc.field_71466_p.func_175063_a(cpsText, -cpsW / 2f, 0, color);
                // Popping stops the 0.65 scale from reaching later keys.
                GL11.glPopMatrix();
            } else {
                // Name centered
                int nameW = mc.field_71466_p.func_78256_a(name);
                mc.field_71466_p.func_175063_a(name, centerX - nameW / 2f, centerY - mc.field_71466_p.field_78288_b / 2f, color);
            }
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }
    }
}
