/*
 * Replaces the client's title screen and supplies the screens it opens: an offline account picker,
 * a local skin manager with a 3D preview, and a background picker. CustomMainMenu draws a parallax
 * background, falling snow, a logo and a timed banner, and sends each button id to its action or
 * sub-screen. Three static helpers hold shared state in a kc_config folder under field_71412_D.
 * BackgroundConfig stores the chosen background id as JSON, AccountManager stores saved accounts
 * as JSON, and SkinManager stores PNG skins plus a forced skin that a Forge listener keeps writing
 * into the local player's NetworkPlayerInfo. The menu's constructor must load the background
 * config before it picks the texture, and SkinManager.init registers its listener only once per
 * run.
 */
package com.example.examplemod.gui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Session;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.apache.commons.io.FileUtils;
import org.lwjgl.opengl.GL11;

/**
 * Main screen. Its instance state is the chosen background, an optional logo read from disk, a
 * fade-in alpha and the snow particles. The nested static classes are the helpers and sub-screens
 * it opens.
 */
public class CustomMainMenu extends GuiScreen {

    /**
     * Used when no kc_config/logo.png was loaded at construction.
     */
    private static final ResourceLocation INTERNAL_LOGO = new ResourceLocation("examplemod", "textures/gui/logo.png");

    /**
     * Fallback background. loadBackground starts from it and keeps it for any identifier other
     * than christmas, kruth or forest, and that includes "default".
     */
    private static final ResourceLocation INTERNAL_BACKGROUND = new ResourceLocation("examplemod", "textures/gui/background.png");

    private static final ResourceLocation ICON_QUIT = new ResourceLocation("examplemod", "textures/gui/cross.png");

    private static final ResourceLocation ICON_SKIN = new ResourceLocation("examplemod", "textures/gui/skin.png");

    private static final ResourceLocation ICON_DISCORD = new ResourceLocation("examplemod", "textures/gui/discord.png");

    private static final ResourceLocation ICON_SETTINGS = new ResourceLocation("examplemod", "textures/gui/setting.png");

    private static final ResourceLocation ICON_BACKGROUND = new ResourceLocation("examplemod", "textures/gui/bcbtn.png");

    /**
     * loadBackground picks each of these three by identifier, and GuiChangeBackground lists them
     * under the same identifiers.
     */
    private static final ResourceLocation CHRISTMAS_BACKGROUND = new ResourceLocation("examplemod", "textures/gui/3bg.png");

    private static final ResourceLocation KRUTH_BACKGROUND = new ResourceLocation("examplemod", "textures/gui/2bg.png");

    private static final ResourceLocation FOREST_BACKGROUND = new ResourceLocation("examplemod", "textures/gui/2bg.png");

    /**
     * Drawn at BANNER_W by BANNER_H near the bottom-right by drawPromoBanner. The click handler
     * tests the same rectangle.
     */
    private static final ResourceLocation PROMO_BANNER = new ResourceLocation("examplemod", "textures/gui/promo.png");

    /**
     * Opened both by a left click on the banner and by the icon button with id 60.
     */
    private static final String PROMO_LINK = "https://discord.gg/example";

    /**
     * Banner size in GUI units. drawPromoBanner and the click handler both work out the banner's
     * corner from these, so the drawn area and the clickable area move together when they change.
     */
    private static final int BANNER_W = 100;

    private static final int BANNER_H = 50;

    /**
     * Texture bound behind the menu. It is set only in the constructor, so a new background shows
     * only when a new CustomMainMenu is built, which is what GuiChangeBackground does on apply.
     */
    private ResourceLocation activeBackground;

    /**
     * Null unless the logo file existed and loaded. drawCenteredLogoAndTitle falls back to
     * INTERNAL_LOGO on null.
     */
    private ResourceLocation customLogoTexture;

    /**
     * Fade-in factor from 0 to 1. It is reset to 0 in func_73866_w_ and raised by 0.05 on each
     * func_73863_a call, so it reaches full opacity after 20 calls.
     */
    private float globalAlpha = 0.0f;

    /**
     * ARGB colours. Alpha 0xC0 is 192/255, about 75 percent, and 0xA0 is 160/255, about 63
     * percent. Buttons blend from COL_BTN_NORMAL to COL_BTN_HOVER while hovered.
     */
    private static final int COL_BG_OVERLAY = 0xC0000000;

    private static final int COL_BTN_NORMAL = 0xA0000000;

    private static final int COL_BTN_HOVER = 0xC0000000;

    /**
     * -1 is 0xFFFFFFFF, which is opaque white.
     */
    private static final int COL_TEXT_WHITE = -1;

    /**
     * Live particles. func_73876_c adds and removes them, and func_73863_a draws them.
     */
    private List<SnowParticle> snowParticles = new ArrayList<>();

    /**
     * Time in milliseconds of the last spawn. The start value of 0 lets the first call spawn at
     * once.
     */
    private long lastSnowParticleSpawn = 0;

    /**
     * Spawns happen at most once per 100 ms, so the cap of 150 is reached no sooner than about 15
     * seconds in, and only if no particle is removed before then.
     */
    private static final int MAX_SNOW_PARTICLES = 150;

    private static final int SNOW_PARTICLE_SPAWN_INTERVAL = 100;

    /**
     * Order matters: BackgroundConfig.init loads the saved id before loadBackground reads it.
     * SkinManager.init runs on every construction; it creates the skins folder, registers the
     * listener the first time only, and rescans the skins.
     */
    public CustomMainMenu() {
        BackgroundConfig.init();
        loadBackground();
        loadCustomLogo();
        SkinManager.init();
    }

    /**
     * Maps the saved identifier to a texture with exact, case-sensitive matches. Any other value
     * keeps INTERNAL_BACKGROUND. loadConfig only ever replaces the "default" start value with a
     * non-null one.
     */
    private void loadBackground() {
        activeBackground = INTERNAL_BACKGROUND;
        String configuredBackground = BackgroundConfig.getBackgroundIdentifier();
        if (configuredBackground.equals("christmas")) {
            this.activeBackground = CHRISTMAS_BACKGROUND;
        } else if (configuredBackground.equals("kruth")) {
            this.activeBackground = KRUTH_BACKGROUND;
        } else if (configuredBackground.equals("forest")) {
            this.activeBackground = FOREST_BACKGROUND;
        }
    }

    /**
     * Reads kc_config/logo.png when the menu is built and registers it as a dynamic texture. The
     * millisecond suffix gives each registration its own name, so a rebuilt menu gets a new entry
     * instead of an earlier one. Any exception leaves the field null, and the built-in logo is
     * used.
     */
    private void loadCustomLogo() {
        try {
            File logoFile = new File(Minecraft.func_71410_x().field_71412_D, "kc_config/logo.png");
            if (logoFile.exists()) {
                BufferedImage image = ImageIO.read(logoFile);
                DynamicTexture dynamicTexture = new DynamicTexture(image);
                this.customLogoTexture = Minecraft.func_71410_x().func_110434_K().func_110578_a("kc_logo_" + System.currentTimeMillis(), dynamicTexture);
            }
        } catch (Exception ignored) {
            this.customLogoTexture = null;
        }
    }

    /**
     * Rebuilds the buttons from the current screen size and restarts the fade. The ids set here
     * must match the cases in func_146284_a: 0 and 1 for the main pair, 10 for the account button,
     * and 40 to 80 for the top-right icons.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_146292_n.clear();
        this.globalAlpha = 0.0f;
        int midX = this.field_146294_l / 2;
        int startY = this.field_146295_m / 2 + 20;
        // Shows the session's name when func_110432_I() returns a session, and "Select Account"
        // otherwise.
        String accName = (this.field_146297_k.func_110432_I() != null) ? this.field_146297_k.func_110432_I().func_111285_a() : "Select Account";
        this.field_146292_n.add(new GuiAccountButton(10, 10, 10, 120, 20, accName, this.field_146297_k.func_110432_I().func_148256_e()));
        // Icons run right to left, starting 25 units before the right edge. Each step is 25: a
        // 20-wide icon plus a 5-unit gap. On a 427-wide screen they sit at x = 402, 377, 352, 327
        // and 302.
        int trX = this.field_146294_l - 25;
        this.field_146292_n.add(new IconButton(40, trX, 10, 20, 20, ICON_QUIT));
        trX -= 25;
        this.field_146292_n.add(new IconButton(50, trX, 10, 20, 20, ICON_SKIN));
        trX -= 25;
        this.field_146292_n.add(new IconButton(60, trX, 10, 20, 20, ICON_DISCORD));
        trX -= 25;
        this.field_146292_n.add(new IconButton(70, trX, 10, 20, 20, ICON_SETTINGS));
        trX -= 25;
        this.field_146292_n.add(new IconButton(80, trX, 10, 20, 20, ICON_BACKGROUND));
        // The two main buttons are centred on midX and stacked 28 apart (22 high plus 6 spacing).
        // The first starts 20 below the vertical centre.
        int btnW = 200;
        int btnH = 22;
        int spacing = 6;
        this.field_146292_n.add(new AlpineButton(0, midX - btnW / 2, startY, btnW, btnH, "Singleplayer"));
        this.field_146292_n.add(new AlpineButton(1, midX - btnW / 2, startY + btnH + spacing, btnW, btnH, "Multiplayer"));
    }

    /**
     * Spawns at most one particle per call, and only when more than 100 ms have passed and fewer
     * than 150 exist. It then advances every particle and drops those whose update returns true.
     * Removing through the iterator keeps the loop valid while it deletes.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        if (System.currentTimeMillis() - this.lastSnowParticleSpawn > SNOW_PARTICLE_SPAWN_INTERVAL && this.snowParticles.size() < MAX_SNOW_PARTICLES) {
            // Each particle keeps the screen size from its spawn time, so after a resize older
            // flakes still fade and leave by the old height.
            this.snowParticles.add(new SnowParticle(this.field_146294_l, this.field_146295_m));
            this.lastSnowParticleSpawn = System.currentTimeMillis();
        }
        Iterator<SnowParticle> iterator = this.snowParticles.iterator();
        while (iterator.hasNext()) {
            SnowParticle particle = iterator.next();
            if (particle.update()) {
                iterator.remove();
            }
        }
    }

    /**
     * Draws back to front: parallax background, dark overlay, snow, logo and title, banner, footer
     * text. The superclass call comes last, so the buttons sit on top of everything else.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The clamp stops float steps from pushing the sum past 1.
        if (this.globalAlpha < 1.0f) {
            this.globalAlpha += 0.05f;
            if (this.globalAlpha > 1.0f) this.globalAlpha = 1.0f;
        }
        GlStateManager.func_179147_l();
        // Standard alpha blending for colour. The colour set next carries the fade alpha into the
        // textured background.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, this.globalAlpha);
        this.field_146297_k.func_110434_K().func_110577_a(this.activeBackground);
        // The background is drawn 30 units larger on every side, so the parallax shift never
        // exposes its edges. The largest shift is about width/100, which stays inside the margin
        // for widths under 3000. Example: on a 427-wide screen with the mouse at x = 0, moveX = (0
        // - 213) / 25 = -8 after integer truncation, and the image moves by -4.
        int extend = 30;
        int sensitivity = 25;
        int moveX = (mouseX - this.field_146294_l / 2) / sensitivity;
        int moveY = (mouseY - this.field_146295_m / 2) / sensitivity;

        // Parallax: shift the oversized background slightly with the mouse
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(moveX * 0.5f, moveY * 0.5f, 0.0f);
        
        drawCompleteImage(-extend, -extend, this.field_146294_l + (extend * 2), this.field_146295_m + (extend * 2));
        GlStateManager.func_179121_F();

        // Drawn after the pop, so the 0xC0 black overlay covers the whole screen unshifted and
        // darkens the background under everything drawn later.
        func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, COL_BG_OVERLAY);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, this.globalAlpha);

        GlStateManager.func_179094_E();

        GlStateManager.func_179141_d();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Each particle multiplies its own alpha by globalAlpha, so the snow fades in with the
        // rest of the menu.
        for (SnowParticle particle : this.snowParticles) {
            particle.draw(this.globalAlpha);
        }
        GlStateManager.func_179118_c();

        GlStateManager.func_179121_F();
        // The logo's top sits 130 above the vertical centre. With a 100-unit logo and the title 10
        // below it, the title starts 20 above centre, clear of the buttons that begin 20 below
        // centre.
        drawCenteredLogoAndTitle(this.field_146294_l / 2, this.field_146295_m / 2 - 130);

        drawPromoBanner(mouseX, mouseY);

        // Footer: one string at the bottom-left and one right-aligned 5 units from the right edge.
        // Both sit 12 units above the bottom in translucent white (alpha 0x90).
        String ver = "Kruth Client v1.8.9";
        this.field_146289_q.func_78276_b(ver, 5, this.field_146295_m - 12, 0x90FFFFFF);
        String copy = "Copyright Mojang Studios";
        this.field_146289_q.func_78276_b(copy, this.field_146294_l - this.field_146289_q.func_78256_a(copy) - 5, this.field_146295_m - 12, 0x90FFFFFF);

        // Called last so the buttons draw over the background, snow and banner.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Fills a rounded rectangle as one GL polygon. The outline is four 90° arcs sampled
     * every 3°, 31 points per corner, in the order top-left, bottom-left, bottom-right, top-right.
     * The colour is ARGB. If radius is more than half of w or h, the arcs cross. The method
     * returns with texturing on and blending off.
     */
    public static void drawRoundedRect(float x, float y, float w, float h, float radius, int color) {
        float x2 = x + w;
        float y2 = y + h;
        // Unpacks the ARGB int into floats from 0 to 1. The 0xFF mask discards the sign bits that
        // the shift copies down from a negative int. Example: 0x80000000 gives alpha 128/255 =
        // 0.50 on black.
        float alpha = (color >> 24 & 0xFF) / 255.0F;
        float red = (color >> 16 & 0xFF) / 255.0F;
        float green = (color >> 8 & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179090_x();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(red, green, blue, alpha);
        GL11.glBegin(GL11.GL_POLYGON);
        // Top-left arc. At 0° the point is (x + r, y), and at 90° it is (x, y + r), so the outline
        // runs from the top edge down to the left edge.
        for (int i = 0; i <= 90; i += 3) {
            GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * -1.0D * radius,
                    y + radius + Math.cos(i * Math.PI / 180.0D) * -1.0D * radius);
        }
        // Bottom-left arc, from (x, y2 - r) at 90° to (x + r, y2) at 180°.
        for (int i = 90; i <= 180; i += 3) {
            GL11.glVertex2d(x + radius + Math.sin(i * Math.PI / 180.0D) * -1.0D * radius,
                    y2 - radius + Math.cos(i * Math.PI / 180.0D) * -1.0D * radius);
        }
        // Bottom-right arc, from (x2 - r, y2) at 0° up to (x2, y2 - r) at 90°.
        for (int i = 0; i <= 90; i += 3) {
            GL11.glVertex2d(x2 - radius + Math.sin(i * Math.PI / 180.0D) * radius,
                    y2 - radius + Math.cos(i * Math.PI / 180.0D) * radius);
        }
        // Top-right arc, from (x2, y + r) at 90° to (x2 - r, y) at 180°. The polygon then closes
        // back to its first point (x + r, y).
        for (int i = 90; i <= 180; i += 3) {
            GL11.glVertex2d(x2 - radius + Math.sin(i * Math.PI / 180.0D) * radius,
                    y + radius + Math.cos(i * Math.PI / 180.0D) * radius);
        }
        GL11.glEnd();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Works out a pop-in and pop-out scale from the wall clock and draws the banner scaled about
     * its own centre. The hover test uses inclusive edges, like the click test in func_73864_a,
     * which always checks the full unscaled rectangle at any scale.
     */
    private void drawPromoBanner(int mouseX, int mouseY) {
        int bannerX = this.field_146294_l - BANNER_W - 10;
        int bannerY = this.field_146295_m - BANNER_H - 30;
        boolean hovered = (mouseX >= bannerX && mouseX <= bannerX + BANNER_W && mouseY >= bannerY && mouseY <= bannerY + BANNER_H);
        // 5 second cycle: pop in, stay, pop out (held open while hovered)
        long timer = System.currentTimeMillis() % 5000L;
        float scale = 0.0f;
        // First 500 ms of the cycle: scale = sin(t / 500 · π/2) rises from 0 to 1 and slows as it
        // nears 1. At 250 ms it is sin(π/4) ≈ 0.71.
        if (timer < 500L) {
            float progress = timer / 500.0f;
            scale = (float)Math.sin(progress * (Math.PI / 2));
        } else if (timer > 4500L) {
            if (hovered) {
                scale = 1.0f;
            } else {
                float progress = (timer - 4500L) / 500.0f;
                scale = 1.0f - (float)Math.sin(progress * (Math.PI / 2));
            }
        } else {
            scale = 1.0f;
        }
        // Below 0.01 nothing is drawn, which covers the moment each cycle restarts at scale 0.
        if (scale > 0.01f) {
            GlStateManager.func_179094_E();
            float centerX = bannerX + BANNER_W / 2.0f;
            float centerY = bannerY + BANNER_H / 2.0f;
            // Translate to the centre, scale, then translate back, so the banner grows about its
            // centre and not about the screen origin.
            GlStateManager.func_179109_b(centerX, centerY, 0.0f);
            GlStateManager.func_179152_a(scale, scale, 1.0f);
            GlStateManager.func_179109_b(-centerX, -centerY, 0.0f);
            // A shadow offset 2 units right and down, drawn before the image so only the offset
            // strip shows.
            func_73734_a(bannerX + 2, bannerY + 2, bannerX + BANNER_W + 2, bannerY + BANNER_H + 2, COL_BG_OVERLAY);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            this.field_146297_k.func_110434_K().func_110577_a(PROMO_BANNER);
            drawCompleteImage(bannerX, bannerY, BANNER_W, BANNER_H);
            // Opaque white outline while hovered, half-transparent white (alpha 0x80) otherwise.
            if (hovered) {
                drawHollowRect(bannerX, bannerY, BANNER_W, BANNER_H, 0xFFFFFFFF);
            } else {
                drawHollowRect(bannerX, bannerY, BANNER_W, BANNER_H, 0x80FFFFFF);
            }
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Stretches the bound texture over the rectangle with UVs 0 to 1, as one quad with position
     * and texture vertices. The caller must bind the texture and set the colour first.
     */
    public static void drawCompleteImage(int x, int y, int width, int height) {
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices run bottom-left, bottom-right, top-right, top-left, with v = 1 at the larger y.
        // Since screen y grows downward, the image comes out upright.
        worldrenderer.func_181662_b(x, (y + height), 0.0D).func_181673_a(0.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b((x + width), (y + height), 0.0D).func_181673_a(1.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b((x + width), y, 0.0D).func_181673_a(1.0D, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(x, y, 0.0D).func_181673_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
    }

    /**
     * Outlines the rectangle with 1-unit lines on its inner edge. The last column and row are x +
     * w - 1 and y + h - 1, so the border stays inside the w by h box. The first two calls take an
     * x range at a fixed y; the last two take a y range at a fixed x.
     */
    public void drawHollowRect(int x, int y, int w, int h, int color) {
        func_73730_a(x, x + w - 1, y, color);
        func_73730_a(x, x + w - 1, y + h - 1, color);
        func_73728_b(x, y, y + h - 1, color);
        func_73728_b(x + w - 1, y, y + h - 1, color);
    }

    /**
     * The superclass runs first, then a left click (button 0) is tested against the banner
     * rectangle. The link is opened through reflection on java.awt.Desktop. Any Throwable,
     * including an unsupported desktop, only prints one line.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            int bannerX = this.field_146294_l - BANNER_W - 10;
            int bannerY = this.field_146295_m - BANNER_H - 30;
            if (mouseX >= bannerX && mouseX <= bannerX + BANNER_W && mouseY >= bannerY && mouseY <= bannerY + BANNER_H) {
                try {
                    Class<?> desktopClass = Class.forName("java.awt.Desktop");
                    Object desktop = desktopClass.getMethod("getDesktop").invoke(null);
                    desktopClass.getMethod("browse", URI.class).invoke(desktop, new URI(PROMO_LINK));
                } catch (Throwable t) {
                    System.err.println("Couldn't open link");
                }
            }
        }
    }

    /**
     * Draws a 100 by 100 logo centred on x with its top at y, then the title 10 units below it at
     * 1.5 times size. The title is placed at (0, 0) after the translate, so the scale enlarges it
     * around the anchor instead of also multiplying its position.
     */
    private void drawCenteredLogoAndTitle(int x, int y) {
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        
        if (this.customLogoTexture != null) {
            this.field_146297_k.func_110434_K().func_110577_a(this.customLogoTexture);
        } else {
            this.field_146297_k.func_110434_K().func_110577_a(INTERNAL_LOGO);
        }
        
        int logoSize = 100;
        drawCompleteImage(x - logoSize / 2, y, logoSize, logoSize);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y + logoSize + 10, 0.0F);
        GlStateManager.func_179139_a(1.5D, 1.5D, 1.0D);
        func_73732_a(this.field_146289_q, "Kruth Client", 0, 0, COL_TEXT_WHITE);
        GlStateManager.func_179121_F();
    }

    /**
     * Acts on button ids set in func_73866_w_. Ids 0, 1, 10, 50, 70 and 80 open a new screen that
     * gets this menu as its parent. Id 40 calls func_71400_g. Id 60 opens PROMO_LINK in the system
     * browser and ignores any failure. Unknown ids do nothing.
     */
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) this.field_146297_k.func_147108_a(new GuiSelectWorld(this));
        if (button.field_146127_k == 1) this.field_146297_k.func_147108_a(new GuiMultiplayer(this));
        if (button.field_146127_k == 40) this.field_146297_k.func_71400_g();
        if (button.field_146127_k == 10) this.field_146297_k.func_147108_a(new GuiAccountSelector(this));
        if (button.field_146127_k == 50) this.field_146297_k.func_147108_a(new GuiSkinChanger(this));
        if (button.field_146127_k == 60) {
            try {
                Desktop.getDesktop().browse(new URI(PROMO_LINK));
            } catch (Exception ignored) {
            }
        }
        if (button.field_146127_k == 70) this.field_146297_k.func_147108_a(new GuiOptions(this, this.field_146297_k.field_71474_y));
        if (button.field_146127_k == 80) this.field_146297_k.func_147108_a(new GuiChangeBackground(this));
    }

    /**
     * Flat rounded button whose fill and text colour follow hover. hoverProgress closes 15 percent
     * of the gap to its target on each draw, so after 10 steady hovered draws it is 1 - 0.85^10 ≈
     * 0.80.
     */
    public static class AlpineButton extends GuiButton {

        protected float hoverProgress = 0.0f;

        public AlpineButton(int id, int x, int y, int w, int h, String text) {
            super(id, x, y, w, h, text);
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;
            // Hover uses exclusive right and bottom edges, so a 200-wide button at x = 10 counts
            // mouse x from 10 through 209.
            this.field_146123_n = (mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g);
            float target = this.field_146123_n ? 1.0f : 0.0f;
            this.hoverProgress += (target - this.hoverProgress) * 0.15f;
            int color = blendColors(COL_BTN_NORMAL, COL_BTN_HOVER, this.hoverProgress);
            drawRoundedRect(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 5.0f, color);
            // Light grey for text that is not hovered.
            int textColor = this.field_146123_n ? COL_TEXT_WHITE : 0xFFCCCCCC;
            // The text is placed at the button's horizontal middle. (height - 8) / 2 centres an
            // 8-unit line vertically, which is 7 from the top on a 22-high button.
            func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
        }

        /**
         * Linear interpolation per ARGB channel, truncated to int. A ratio of 0 gives c1 and 1
         * gives c2. For COL_BTN_NORMAL and COL_BTN_HOVER only alpha differs, so a ratio of 0.5
         * gives 160 + (192 - 160) · 0.5 = 176, that is 0xB0000000.
         */
        protected int blendColors(int c1, int c2, float ratio) {
            int a1 = (c1 >> 24) & 0xFF;
            int r1 = (c1 >> 16) & 0xFF;
            int g1 = (c1 >> 8) & 0xFF;
            int b1 = c1 & 0xFF;
            int a2 = (c2 >> 24) & 0xFF;
            int r2 = (c2 >> 16) & 0xFF;
            int g2 = (c2 >> 8) & 0xFF;
            int b2 = c2 & 0xFF;
            int a = (int)(a1 + (a2 - a1) * ratio);
            int r = (int)(r1 + (r2 - r1) * ratio);
            int g = (int)(g1 + (g2 - g1) * ratio);
            int b = (int)(b1 + (b2 - b1) * ratio);
            // Repacks the channels. An alpha of 128 or more sets the sign bit, which is the normal
            // int form of such an ARGB colour.
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Account button that draws a player head from a skin texture left of the name. Its label is
     * drawn left-aligned after the head instead of centred.
     */
    public static class GuiAccountButton extends AlpineButton {

        private final GameProfile playerProfile;

        private ResourceLocation skinLocation;

        private String skinType;

        /**
         * Chooses the skin once, at construction: SkinManager's forced skin if one is set, else
         * the default skin for the profile's id, else the default for a fixed UUID. A skin applied
         * later shows here only after the menu rebuilds its buttons.
         */
        public GuiAccountButton(int id, int x, int y, int w, int h, String text, GameProfile profile) {
            super(id, x, y, w, h, text);
            this.playerProfile = profile;
            if (SkinManager.forcedSkinLocation != null) {
                this.skinLocation = SkinManager.forcedSkinLocation;
                this.skinType = SkinManager.forcedSkinType;
            } else if (profile != null && profile.getId() != null) {
                this.skinLocation = DefaultPlayerSkin.func_177334_a(profile.getId());
                this.skinType = DefaultPlayerSkin.func_177332_b(profile.getId());
            } else {
                this.skinLocation = DefaultPlayerSkin.func_177334_a(new UUID(0L, 0L));
                this.skinType = DefaultPlayerSkin.func_177332_b(new UUID(0L, 0L));
            }
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;
            this.field_146123_n = (mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g);
            float target = this.field_146123_n ? 1.0f : 0.0f;
            this.hoverProgress += (target - this.hoverProgress) * 0.15f;
            int color = blendColors(COL_BTN_NORMAL, COL_BTN_HOVER, this.hoverProgress);
            drawRoundedRect(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g, 5.0f, color);
            // A 16-unit head inset 3 from the left and centred vertically. On a 20-high button
            // headY = y + 2.
            int headSize = 16;
            int headX = this.field_146128_h + 3;
            int headY = this.field_146129_i + (this.field_146121_g - headSize) / 2;
            mc.func_110434_K().func_110577_a(this.skinLocation);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Face layer, then hat layer
            Gui.func_152125_a(headX, headY, 8.0F, 8, 8, 8, headSize, headSize, 64.0F, 64.0F);
            Gui.func_152125_a(headX, headY, 40.0F, 8, 8, 8, headSize, headSize, 64.0F, 64.0F);
            int textColor = this.field_146123_n ? COL_TEXT_WHITE : 0xFFCCCCCC;
            // The name starts 6 units right of the head, at x + 22.
            mc.field_71466_p.func_78276_b(this.field_146126_j, this.field_146128_h + headSize + 6, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
        }
    }

    /**
     * Square icon button with an empty label. It grows toward 1.15 times its size on hover,
     * closing 20 percent of the gap per draw, and scales about its centre.
     */
    public static class IconButton extends GuiButton {

        private final ResourceLocation icon;

        private float scale = 1.0f;

        public IconButton(int id, int x, int y, int w, int h, ResourceLocation icon) {
            super(id, x, y, w, h, "");
            this.icon = icon;
        }

        @Override
        public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
            if (!this.field_146125_m) return;
            this.field_146123_n = (mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g);
            float targetScale = this.field_146123_n ? 1.15f : 1.0f;
            this.scale += (targetScale - this.scale) * 0.2f;
            mc.func_110434_K().func_110577_a(this.icon);
            GlStateManager.func_179147_l();
            GlStateManager.func_179094_E();
            float centerX = this.field_146128_h + this.field_146120_f / 2.0f;
            float centerY = this.field_146129_i + this.field_146121_g / 2.0f;
            GlStateManager.func_179109_b(centerX, centerY, 0.0f);
            GlStateManager.func_179152_a(scale, scale, 1.0f);
            GlStateManager.func_179109_b(-centerX, -centerY, 0.0f);
            // Hovered icons get a slight tint, with red and green at 0.9. Idle icons draw at 0.9
            // alpha.
            if (this.field_146123_n) {
                GlStateManager.func_179131_c(0.9F, 0.9F, 1.0F, 1.0F);
            } else {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.9F);
            }
            drawCompleteImage(this.field_146128_h, this.field_146129_i, this.field_146120_f, this.field_146121_g);
            // Resets the colour to opaque white so later draws are not tinted.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Square flake that falls at a fixed speed with a small sideways drift, and fades once it
     * passes 80 percent of the height it was spawned for.
     */
    public static class SnowParticle {

        private float x;

        private float y;

        private float size;

        private float speed;

        private float alpha;

        private final int screenWidth;

        private final int screenHeight;

        private float drift;

        public SnowParticle(int screenWidth, int screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            // Starts at a random x and a y between -height/2 and 0, above the visible area, so
            // flakes enter from the top. Ranges: size 1 to 3, speed 0.5 to 2 per update, alpha 0.8
            // to 1, drift -0.5 to 0.5.
            this.x = (float)(Math.random() * screenWidth);
            this.y = (float)(Math.random() * (-screenHeight / 2.0));
            this.size = (float)(1.0 + Math.random() * 2.0);
            this.speed = (float)(0.5 + Math.random() * 1.5);
            this.alpha = (float)(0.8 + Math.random() * 0.2);
            this.drift = (float)(Math.random() * 1.0 - 0.5);
        }

        /** Moves the particle; returns true once it should be removed. */
        public boolean update() {
            // Drift is scaled by 0.1, so sideways motion is at most 0.05 per update.
            this.y += this.speed;
            this.x = (float)(this.x + this.drift * 0.1);
            // Past 80 percent of the height, alpha drops by 0.005 per update, so fading from 1.0
            // to 0 takes 200 updates. A speed-2 flake on a 240-high screen crosses the last 48
            // units in about 24 updates and loses only 0.12, so fast flakes leave through the
            // bottom first.
            if (this.y > this.screenHeight * 0.8) {
                this.alpha -= 0.005f;
            }
            // True once the flake is fully below the bottom edge (y past height + size) or fully
            // faded.
            return (this.y > this.screenHeight + this.size || this.alpha <= 0.0f);
        }

        /**
         * Coordinates are truncated to ints, so sub-unit drift shows only when it crosses a whole
         * unit. The alpha byte is alpha · globalAlpha · 255: 0.9 · 0.5 · 255 = 114.75, truncated
         * to 114 (0x72).
         */
        public void draw(float globalAlpha) {
            if (this.alpha > 0.0f) {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, this.alpha * globalAlpha);
                // The rectangle sets its own colour, so the fade goes into its alpha.
                Gui.func_73734_a((int)this.x, (int)this.y, (int)(this.x + this.size), (int)(this.y + this.size), ((int)(this.alpha * globalAlpha * 255.0F) << 24) | 0xFFFFFF);
            }
        }
    }

    /**
     * Static store of local skins and of the forced skin. loadSkins rebuilds skins from SKIN_DIR.
     * setSkin sets the forced fields, which the account button, the skin list, the skin screen and
     * the listener all read.
     */
    public static class SkinManager {

        /**
         * Resolved when the class is first used, so Minecraft.func_71410_x() must already return
         * the instance at that point.
         */
        public static final File SKIN_DIR = new File(Minecraft.func_71410_x().field_71412_D, "kc_config/skins");

        public static final List<StoredSkin> skins = new ArrayList<>();

        /**
         * Null means no forced skin. updatePlayerSkin then writes nothing, and the tick listener
         * skips the update.
         */
        private static ResourceLocation forcedSkinLocation = null;

        /**
         * Compared by equals with StoredSkin.name to mark the active entry. "Default" is the
         * no-skin value, and the skin screen shows it in a different colour code.
         */
        private static String forcedSkinName = "Default";

        private static String forcedSkinType = "default";

        /**
         * Stops init, which runs for every new CustomMainMenu, from registering a second
         * SkinEventListener.
         */
        private static boolean listenerRegistered = false;

        public static void init() {
            if (!SKIN_DIR.exists()) SKIN_DIR.mkdirs();
            if (!listenerRegistered) {
                MinecraftForge.EVENT_BUS.register(new SkinEventListener());
                listenerRegistered = true;
            }
            loadSkins();
        }

        /**
         * Clears the list and rebuilds it from every file ending in .png, matched
         * case-insensitively, loading each texture at once. The display name drops a lowercase
         * ".png" only, so Foo.PNG is listed as "Foo.PNG". listFiles returns null when the folder
         * cannot be listed, which leaves the list empty. The order is whatever listFiles returns,
         * and GuiSkinList.selected indexes into it.
         */
        public static void loadSkins() {
            skins.clear();
            File[] files = SKIN_DIR.listFiles((d, n) -> n.toLowerCase().endsWith(".png"));
            if (files != null) {
                for (File f : files) {
                    StoredSkin s = new StoredSkin(f.getName().replace(".png", ""), f);
                    s.loadTexture();
                    skins.add(s);
                }
            }
        }

        /**
         * Null resets the name to "Default", the type to "default" and the location to null.
         * Otherwise the skin's texture is loaded if needed and its location, name and model type
         * become the forced values. In both cases updatePlayerSkin is then passed to
         * func_152344_a.
         */
        public static void setSkin(StoredSkin skin) {
            if (skin == null) {
                forcedSkinLocation = null;
                forcedSkinName = "Default";
                forcedSkinType = "default";
            } else {
                skin.loadTexture();
                forcedSkinLocation = skin.location;
                forcedSkinName = skin.name;
                forcedSkinType = skin.skinType;
            }
            Minecraft.func_71410_x().func_152344_a(SkinManager::updatePlayerSkin);
        }

        /**
         * Returns early without field_71439_g, or when the network handler has no
         * NetworkPlayerInfo for that player's UUID. Otherwise it finds the target fields on
         * NetworkPlayerInfo by type and writes the forced skin and model into them.
         */
        public static void updatePlayerSkin() {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null) return;
            NetworkPlayerInfo playerInfo = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
            if (playerInfo != null) {
                try {
                    // Locate the skin texture field (first ResourceLocation) and the skin type field
                    // (first String whose name does not contain "id") by type, independent of mappings
                    Field skinField = null;
                    Field typeField = null;
                    int rlCount = 0;
                    // getDeclaredFields returns fields in no particular order, so "first" means
                    // first in the order this JVM returns. Every field is made accessible as it is
                    // scanned, not only the two that are kept.
                    for (Field f : NetworkPlayerInfo.class.getDeclaredFields()) {
                        f.setAccessible(true);
                        if (f.getType().equals(ResourceLocation.class)) {
                            if (rlCount == 0) skinField = f;
                            rlCount++;
                        }
                        if (f.getType().equals(String.class) && typeField == null && !f.getName().contains("id")) {
                            typeField = f; 
                        }
                    }
                    // Both writes require a forced location. If one of them throws, the
                    // exception's message is printed on one line.
                    if (skinField != null && forcedSkinLocation != null) skinField.set(playerInfo, forcedSkinLocation);
                    if (typeField != null && forcedSkinLocation != null) typeField.set(playerInfo, forcedSkinType);
                } catch (Exception e) {
                    System.err.println("[KruthClient] Failed to set skin via reflection: " + e.getMessage());
                }
            }
        }

        /**
         * Downloads <username>.png from the skin server (the "kruth.skinServer" property, by
         * default minotar.net) on a new thread and overwrites any file with the same name. The name
         * goes into the URL and the file name unchanged. Failures are only printed.
         */
        public static void downloadSkin(String username) {
            new Thread(() -> {
                try {
                    URL url = new URL(System.getProperty("kruth.skinServer", "https://minotar.net/skin/") + username + ".png");
                    File dest = new File(SKIN_DIR, username + ".png");
                    // The list is reloaded only after the copy completes, so the new file exists
                    // when loadSkins scans the folder. copyURLToFile creates any missing parent
                    // folders.
                    FileUtils.copyURLToFile(url, dest);
                    Minecraft.func_71410_x().func_152344_a(SkinManager::loadSkins);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }

        /**
         * The chooser runs on its own thread so the game screen keeps drawing. The copy keeps the
         * base name and overwrites an existing skin of the same name.
         */
        public static void addFromFile() {
            new Thread(() -> {
                JFileChooser chooser = new JFileChooser();
                chooser.setDialogTitle("Select Skin PNG");
                chooser.setFileFilter(new FileNameExtensionFilter("PNG Images", "png"));
                // showOpenDialog(null) has no parent window, and it blocks this worker thread
                // until the dialog closes. Cancelling copies nothing.
                if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    File selected = chooser.getSelectedFile();
                    try {
                        String newName = selected.getName().replace(".png", "");
                        File dest = new File(SKIN_DIR, newName + ".png");
                        FileUtils.copyFile(selected, dest);
                        Minecraft.func_71410_x().func_152344_a(SkinManager::loadSkins);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Keeps the forced skin applied: on every 20th value of the local player's tick counter at the
     * START phase, and once, 2 seconds after connecting to a server.
     */
    public static class SkinEventListener {

        @SubscribeEvent
        public void onTick(TickEvent.ClientTickEvent event) {
            // The modulo limits the reflection writes to one tick in 20 of field_70173_aa, and
            // only while a forced skin exists.
            if (event.phase == TickEvent.Phase.START && Minecraft.func_71410_x().field_71439_g != null && SkinManager.forcedSkinLocation != null && Minecraft.func_71410_x().field_71439_g.field_70173_aa % 20 == 0) {
                SkinManager.updatePlayerSkin();
            }
        }

        @SubscribeEvent
        public void onJoin(FMLNetworkEvent.ClientConnectedToServerEvent event) {
            // The wait runs on its own thread so the event handler returns at once. The update
            // itself is passed to func_152344_a. An interrupt just ends the wait early.
            new Thread(() -> {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException ignored) {
                }
                Minecraft.func_71410_x().func_152344_a(SkinManager::updatePlayerSkin);
            }).start();
        }
    }

    /**
     * One PNG from SKIN_DIR. location stays null until loadTexture succeeds, and skinType is
     * "default" or "slim".
     */
    public static class StoredSkin {

        public String name;

        public File file;

        public ResourceLocation location;

        public String skinType = "default";

        public StoredSkin(String name, File file) {
            this.name = name;
            this.file = file;
        }

        /**
         * Loads only once: a non-null location returns at once, so later edits to the file are not
         * reread by this object. The image is redrawn into an ARGB buffer so getRGB always reports
         * alpha. An RGB PNG with no alpha therefore reads 255 everywhere and counts as classic.
         */
        public void loadTexture() {
            if (location != null) return;
            try {
                BufferedImage raw = ImageIO.read(file);
                // ImageIO.read returns null when no reader accepts the file. location then stays
                // null and skinType keeps its current value.
                if (raw == null) {
                    System.err.println("Failed to read image for skin: " + file.getName());
                    return;
                }
                BufferedImage bi = new BufferedImage(raw.getWidth(), raw.getHeight(), BufferedImage.TYPE_INT_ARGB);
                Graphics g = bi.getGraphics();
                g.drawImage(raw, 0, 0, null);
                g.dispose();
                // A transparent pixel in the arm area means the skin uses the slim model
                if (bi.getWidth() == 64 && bi.getHeight() == 64) {
                    // 64x64 skins sample pixel (54,20) and 128x128 skins sample (108,40). A 64x32
                    // image is always classic.
                    int alpha = (bi.getRGB(54, 20) >> 24) & 0xFF;
                    if (alpha < 255) {
                        this.skinType = "slim";
                    } else {
                        this.skinType = "default";
                    }
                } else if (bi.getWidth() == 64 && bi.getHeight() == 32) {
                    this.skinType = "default";
                } else if (bi.getWidth() == 128 && bi.getHeight() == 128) {
                    int alpha = (bi.getRGB(108, 40) >> 24) & 0xFF;
                    if (alpha < 255) {
                        this.skinType = "slim";
                    } else {
                        this.skinType = "default";
                    }
                } else {
                    System.err.println("Unknown skin dimension for " + file.getName() + ": " + bi.getWidth() + "x" + bi.getHeight() + ". Assuming default model.");
                    this.skinType = "default";
                }
                DynamicTexture dt = new DynamicTexture(bi);
                this.location = Minecraft.func_71410_x().func_110434_K().func_110578_a("kc_skin_" + name, dt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skin screen: a scrollable list of local skins in a 160-wide left sidebar, with a download
     * panel and a preview panel to its right. The selection is skinList.selected, an index into
     * SkinManager.skins, with -1 meaning none.
     */
    public static class GuiSkinChanger extends GuiScreen {

        private final GuiScreen parent;

        private GuiSkinList skinList;

        private GuiTextField userField;

        private PreviewPlayer previewPlayer;

        private final int BACKGROUND_COLOR = 0xFF181818;

        private final int SIDEBAR_COLOR = 0xFF202020;

        private final int PANEL_COLOR = Integer.MIN_VALUE;

        /**
         * Rescans the skins folder each time this screen is created.
         */
        public GuiSkinChanger(GuiScreen parent) {
            this.parent = parent;
            SkinManager.loadSkins();
        }

        /**
         * Creates previewPlayer only when field_71441_e is non-null; otherwise the preview area
         * shows a text prompt.
         */
        @Override
        public void func_73866_w_() {
            super.func_73866_w_();
            this.field_146292_n.clear();
            int sidebarWidth = 160;
            // The list spans the sidebar width from y = 40 down to 40 above the bottom, with
            // 24-unit rows.
            this.skinList = new GuiSkinList(this.field_146297_k, sidebarWidth, this.field_146295_m, 40, this.field_146295_m - 40, 24);
            int btnX = sidebarWidth + 20;
            int btnWidth = 140;
            // downloadAreaWidth is the space right of the sidebar minus 40. The text field takes
            // all but 120 of it, and the Download button fills the last 100, leaving a 20-unit
            // gap. On a 427-wide screen: 227 wide, field 107 wide at x = 180, button at x = 307.
            int downloadAreaWidth = this.field_146294_l - sidebarWidth - 40;
            this.field_146292_n.add(new AlpineButton(1, btnX, this.field_146295_m - 40, btnWidth, 20, "Add from File..."));
            this.field_146292_n.add(new AlpineButton(2, btnX + downloadAreaWidth - 100, 85, 100, 20, "Download"));
            this.field_146292_n.add(new AlpineButton(3, this.field_146294_l - 110, this.field_146295_m - 40, 100, 20, "Done"));
            this.field_146292_n.add(new AlpineButton(4, this.field_146294_l - 110, this.field_146295_m - 70, 100, 20, "Reset to Default"));
            // The middle of the area right of the sidebar: 160 + 267 / 2 = 293 on a 427-wide
            // screen.
            int previewCenterX = sidebarWidth + (this.field_146294_l - sidebarWidth) / 2;
            int previewButtonY = this.field_146295_m / 2 + 80;
            this.field_146292_n.add(new AlpineButton(5, previewCenterX - 60, previewButtonY, 120, 20, "Apply Skin"));
            this.field_146292_n.add(new AlpineButton(6, previewCenterX + 65, previewButtonY, 50, 20, "Delete"));
            this.userField = new GuiTextField(100, this.field_146289_q, btnX, 60, downloadAreaWidth - 120, 20);
            this.userField.func_146203_f(16);
            this.userField.func_146185_a(false);
            this.userField.func_146193_g(COL_TEXT_WHITE);
            this.userField.func_146204_h(0xFFAAAAAA);
            if (this.field_146297_k.field_71441_e != null) this.previewPlayer = new PreviewPlayer(this.field_146297_k.field_71441_e, new GameProfile(UUID.randomUUID(), "Preview"));
        }

        /**
         * Ids: 1 imports a file, 2 downloads the typed name and clears the field, 3 returns to the
         * parent, 4 resets to default, 5 applies the selected skin, 6 deletes it. Ids 5 and 6 also
         * check that the index is still inside the list, which a rescan can shorten.
         */
        @Override
        protected void func_146284_a(GuiButton button) {
            if (button.field_146127_k == 1) SkinManager.addFromFile();
            if (button.field_146127_k == 2) {
                if (!userField.func_146179_b().isEmpty()) {
                    SkinManager.downloadSkin(userField.func_146179_b());
                    userField.func_146180_a(""); 
                }
            }
            if (button.field_146127_k == 3) this.field_146297_k.func_147108_a(this.parent);
            // Reset clears the forced skin, the selection and the preview texture together, so all
            // three agree.
            if (button.field_146127_k == 4) {
                SkinManager.setSkin(null);
                this.skinList.selected = -1;
                if (this.previewPlayer != null) {
                    this.previewPlayer.setPreviewTexture(null, "default");
                }
            }
            if (button.field_146127_k == 5 && this.skinList.selected != -1 && this.skinList.selected < SkinManager.skins.size()) {
                SkinManager.setSkin(SkinManager.skins.get(this.skinList.selected));
            }
            if (button.field_146127_k == 6 && this.skinList.selected != -1 && this.skinList.selected < SkinManager.skins.size()) {
                // Delete removes the file, drops the entry, then rescans the folder, so the list
                // matches the disk afterwards. The selection goes back to -1 because indices
                // shift. If the deleted skin's name is the active one, the forced skin is cleared
                // as well.
                StoredSkin skinToDelete = SkinManager.skins.get(this.skinList.selected);
                if (skinToDelete.file.exists()) {
                    if (skinToDelete.file.delete()) System.out.println("Deleted skin file: " + skinToDelete.file.getName());
                }
                SkinManager.skins.remove(this.skinList.selected);
                SkinManager.loadSkins();
                this.skinList.selected = -1;
                if (skinToDelete.name.equals(SkinManager.forcedSkinName)) {
                    SkinManager.setSkin(null);
                }
            }
        }

        /**
         * Keys go to the text field first, then to the superclass.
         */
        @Override
        protected void func_73869_a(char typedChar, int keyCode) throws IOException {
            userField.func_146201_a(typedChar, keyCode);
            super.func_73869_a(typedChar, keyCode);
        }

        @Override
        protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
            userField.func_146192_a(mouseX, mouseY, mouseButton);
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }

        /**
         * Calls skinList.func_178039_p after the superclass. The other list screens here do the
         * same.
         */
        @Override
        public void func_146274_d() throws IOException {
            super.func_146274_d();
            this.skinList.func_178039_p();
        }

        /**
         * Paints flat backgrounds, two translucent panels, the list and the labels, then the
         * preview area. setPreviewTexture runs on every draw, so the model always shows the
         * current selection, or the default skin when nothing is selected.
         */
        @Override
        public void func_73863_a(int mouseX, int mouseY, float ticks) {
            func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, BACKGROUND_COLOR);
            func_73734_a(0, 0, 160, this.field_146295_m, SIDEBAR_COLOR);
            func_73734_a(160, 0, 161, this.field_146295_m, 0xFF404040);
            int sidebarWidth = 160;
            // PANEL_COLOR is Integer.MIN_VALUE, 0x80000000, half-transparent black. The top panel
            // starts at y = 30 and is 90 high, holding the download controls. The lower panel runs
            // from y = 130 to 50 above the bottom and holds the preview.
            drawRoundedRect(sidebarWidth + 10, 30.0F, this.field_146294_l - sidebarWidth - 20, 90.0F, 8.0F, PANEL_COLOR);
            drawRoundedRect(sidebarWidth + 10, 130.0F, this.field_146294_l - sidebarWidth - 20, this.field_146295_m - 130 - 50, 8.0F, PANEL_COLOR);
            this.skinList.func_148128_a(mouseX, mouseY, ticks);
            func_73732_a(this.field_146289_q, "Skin Manager", 80, 15, COL_TEXT_WHITE);
            int previewCenterX = sidebarWidth + (this.field_146294_l - sidebarWidth) / 2;
            this.field_146289_q.func_175063_a("Download from Name:", (sidebarWidth + 20), 45.0F, 0xFFAAAAAA);
            this.userField.func_146194_f();
            // The name gets one colour code when it is "Default" and another otherwise.
            String activeSkinDisplay = "Active Skin: " + (SkinManager.forcedSkinName.equals("Default") ? "§c" : "§a") + SkinManager.forcedSkinName;
            this.field_146289_q.func_175063_a(activeSkinDisplay, (sidebarWidth + 20), 20.0F, COL_TEXT_WHITE);
            if (this.skinList.selected != -1 && this.skinList.selected < SkinManager.skins.size()) {
                StoredSkin s = SkinManager.skins.get(this.skinList.selected);
                // After the first success, loadTexture returns at once, so calling it on every
                // draw is cheap.
                s.loadTexture();
                func_73732_a(this.field_146289_q, "§l" + s.name, previewCenterX, this.field_146295_m / 2 - 70, COL_TEXT_WHITE);
                func_73732_a(this.field_146289_q, "(" + (s.skinType.equals("slim") ? "Slim Model" : "Classic Model") + ")", previewCenterX, this.field_146295_m / 2 - 55, 0xFF888888);
                if (this.previewPlayer != null) {
                    this.previewPlayer.setPreviewTexture(s.location, s.skinType);
                    int entityPosY = this.field_146295_m / 2 + 60;
                    int entityScale = 70;
                    // Mouse offsets from the model's anchor. The vertical reference is 1.5 · 70 =
                    // 105 units above entityPosY.
                    float relativeMouseX = previewCenterX - mouseX;
                    float relativeMouseY = entityPosY - (entityScale * 1.5F) - mouseY;
                    drawEntityOnScreen(previewCenterX, entityPosY, entityScale, relativeMouseX, relativeMouseY, this.previewPlayer, ticks);
                } else {
                    func_73732_a(this.field_146289_q, "Enter World to Preview 3D", previewCenterX, this.field_146295_m / 2, 0xFF888888);
                }
            } else {
                func_73732_a(this.field_146289_q, "Select a skin", previewCenterX, this.field_146295_m / 2, 0xFF888888);
                if (this.previewPlayer != null) {
                    this.previewPlayer.setPreviewTexture(null, "default");
                    int entityPosY = this.field_146295_m / 2 + 60;
                    int entityScale = 70;
                    float relativeMouseX = previewCenterX - mouseX;
                    float relativeMouseY = entityPosY - (entityScale * 1.5F) - mouseY;
                    drawEntityOnScreen(previewCenterX, entityPosY, entityScale, relativeMouseX, relativeMouseY, this.previewPlayer, ticks);
                }
            }
            super.func_73863_a(mouseX, mouseY, ticks);
        }

        /**
         * Draws the entity at (posX, posY) with the given scale. It overwrites the body yaw, yaw,
         * pitch and both head yaws, then restores them afterwards, so the entity's own rotation is
         * the same after the call. The values are saved before any write and restored as the same
         * set.
         */
        public static void drawEntityOnScreen(int posX, int posY, int scale, float mouseX, float mouseY, EntityLivingBase entity, float partialTicks) {
            GlStateManager.func_179142_g();
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(posX, posY, 50.0F);
            GlStateManager.func_179152_a(-scale, scale, scale);
            GlStateManager.func_179114_b(180.0f, 0.0f, 0.0f, 1.0f);
            float prevRenderYawOffset = entity.field_70761_aq;
            float prevRotationYaw = entity.field_70177_z;
            float prevRotationPitch = entity.field_70125_A;
            float prevRotationYawHead = entity.field_70758_at;
            float rotationYawHead = entity.field_70759_as;
            // Inputs are divided by 40 and passed through atan, so the angles level off: atan
            // never exceeds π/2, which caps the yaw offset at 31.4, the yaw at 62.8 and the pitch
            // at 31.4. Example: mouseX = 40 gives atan(1) = 0.785, so a yaw offset of 15.7 and a
            // yaw of 31.4.
            float headInputX = mouseX / 40.0F;
            float headInputY = mouseY / 40.0F;
            float targetYawOffset = (float) Math.atan(headInputX) * 20.0F;
            float targetRotationYaw = (float) Math.atan(headInputX) * 40.0F;
            float targetRotationPitch = -((float) Math.atan(headInputY)) * 20.0F;
            // Follow the mouse when it is near the model, otherwise spin slowly
            boolean mouseInteracting = Math.abs(mouseX) < (scale * 0.8) && Math.abs(mouseY) < (scale * 1.5);
            // The model follows the mouse only while |mouseX| is below 0.8 · scale and |mouseY|
            // below 1.5 · scale, that is within 56 and 105 units at scale 70. Outside that, the
            // yaw is field_70173_aa of field_71439_g plus partialTicks, times 0.4, growing by 360
            // every 900 ticks. This branch reads field_71439_g, so it needs that value to be set.
            if (!mouseInteracting) {
                float autoRotateSpeed = 0.4f; 
                targetYawOffset = (Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks) * autoRotateSpeed;
                targetRotationYaw = (Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks) * autoRotateSpeed;
                targetRotationPitch = 0.0f; 
            }
            entity.field_70761_aq = targetYawOffset;
            entity.field_70177_z = targetRotationYaw;
            entity.field_70125_A = targetRotationPitch;
            // The head yaw and its previous value both copy the body yaw, so the head never turns
            // apart from the body in the preview.
            entity.field_70759_as = entity.field_70177_z;
            entity.field_70758_at = entity.field_70177_z;
            GlStateManager.func_179114_b(135.0F, 0.0F, 1.0F, 0.0F);
            RenderHelper.func_74519_b();
            GlStateManager.func_179114_b(-135.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179109_b(0.0F, 0.0F, 0.0F);
            RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
            rm.func_178631_a(180.0f);
            rm.func_147940_a(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F);
            // Restores every field written above, including the previous head yaw.
            entity.field_70761_aq = prevRenderYawOffset;
            entity.field_70177_z = prevRotationYaw;
            entity.field_70125_A = prevRotationPitch;
            entity.field_70758_at = prevRotationYawHead;
            entity.field_70759_as = rotationYawHead;
            GlStateManager.func_179121_F();
            RenderHelper.func_74518_a();
            GlStateManager.func_179101_C();
            GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
            GlStateManager.func_179090_x();
            GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
        }

        /**
         * Player entity used only for the preview. Its texture and model come from previewLoc and
         * previewSkinType, not from network data. The same model type is also written into
         * AbstractClientPlayer's skinType field by reflection, trying the name "skinType" first
         * and then field_175151_d.
         */
        private class PreviewPlayer extends EntityOtherPlayerMP {

            private ResourceLocation previewLoc;

            private String previewSkinType = "default";

            public PreviewPlayer(World world, GameProfile profile) {
                super(world, profile);
                try {
                    Field skinTypeField = AbstractClientPlayer.class.getDeclaredField("skinType");
                    skinTypeField.setAccessible(true);
                    skinTypeField.set(this, "default");
                } catch (NoSuchFieldException e) {
                    try {
                        Field skinTypeFieldObf = AbstractClientPlayer.class.getDeclaredField("field_175151_d");
                        skinTypeFieldObf.setAccessible(true);
                        skinTypeFieldObf.set(this, "default");
                    } catch (Exception e2) {
                        System.err.println("Failed to set default preview player skinType via reflection (obf): " + e2.getMessage());
                    }
                } catch (Exception e) {
                    System.err.println("Failed to set default preview player skinType via reflection: " + e.getMessage());
                }
            }

            /**
             * A null location makes func_110306_p fall back to the default skin for the current
             * session profile's id.
             */
            public void setPreviewTexture(ResourceLocation loc, String skinType) {
                this.previewLoc = loc;
                this.previewSkinType = skinType;
                try {
                    Field skinTypeField = AbstractClientPlayer.class.getDeclaredField("skinType");
                    skinTypeField.setAccessible(true);
                    skinTypeField.set(this, skinType);
                } catch (NoSuchFieldException e) {
                    try {
                        Field skinTypeFieldObf = AbstractClientPlayer.class.getDeclaredField("field_175151_d");
                        skinTypeFieldObf.setAccessible(true);
                        skinTypeFieldObf.set(this, skinType);
                    } catch (Exception e2) {
                        System.err.println("Failed to set preview player skinType via reflection (obf): " + e2.getMessage());
                    }
                } catch (Exception e) {
                    System.err.println("Failed to set preview player skinType via reflection: " + e.getMessage());
                }
            }

            @Override
            public ResourceLocation func_110306_p() {
                // Returns the preview texture when one is set, otherwise the default skin for the
                // session profile's id.
                return this.previewLoc != null ? this.previewLoc : DefaultPlayerSkin.func_177334_a(Minecraft.func_71410_x().func_110432_I().func_148256_e().getId());
            }

            @Override
            public String func_175154_l() {
                return this.previewSkinType;
            }
        }
    }

    /**
     * Slot list over the static SkinManager.skins. Every loadSkins call changes what it shows.
     * selected is an index into that list, with -1 for none.
     */
    public static class GuiSkinList extends GuiSlot {

        public int selected = -1;

        public GuiSkinList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
            super(mc, width, height, top, bottom, slotHeight);
        }

        @Override
        protected int func_148127_b() {
            return SkinManager.skins.size();
        }

        @Override
        protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
            this.selected = slotIndex;
        }

        @Override
        protected boolean func_148131_a(int slotIndex) {
            return slotIndex == this.selected;
        }

        @Override
        protected void func_148123_a() {
        }

        @Override
        public void func_148128_a(int mouseX, int mouseY, float partialTicks) {
            super.func_148128_a(mouseX, mouseY, partialTicks);
        }

        @Override
        protected void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
            StoredSkin s = SkinManager.skins.get(slotIndex);
            // The selected row gets a 140-wide dark fill and a 2-unit coloured marker at its left
            // edge. The second line shows "(Active)" for the skin whose name matches
            // forcedSkinName, and the model type for the rest.
            if (slotIndex == this.selected) {
                Gui.func_73734_a(x, y, x + 140, y + slotHeight, 0xFF303030);
                Gui.func_73734_a(x, y, x + 2, y + slotHeight, 0xFF00AAFF);
            }
            this.field_148161_k.field_71466_p.func_78276_b(s.name, x + 10, y + 2, COL_TEXT_WHITE);
            if (s.name.equals(SkinManager.forcedSkinName)) {
                this.field_148161_k.field_71466_p.func_78276_b("§a(Active)", x + 10, y + 12, COL_TEXT_WHITE);
            } else {
                this.field_148161_k.field_71466_p.func_78276_b(s.skinType.equals("slim") ? "Slim Model" : "Classic Model", x + 10, y + 12, 0xFF888888);
            }
        }
    }

    /**
     * Stores one identifier string as JSON in kc_config/background_config.json. The in-memory
     * value starts as "default". loadConfig replaces it from the file, and setBackgroundIdentifier
     * saves the file on every change.
     */
    public static class BackgroundConfig {

        private static final File CONFIG_FILE = new File(Minecraft.func_71410_x().field_71412_D, "kc_config/background_config.json");

        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

        private static String activeBackgroundIdentifier = "default";

        /**
         * The JSON shape: one field, activeBackgroundIdentifier, which Gson maps by field name.
         */
        private static class BackgroundConfigData {

            String activeBackgroundIdentifier;

            public BackgroundConfigData(String identifier) {
                this.activeBackgroundIdentifier = identifier;
            }
        }

        public static void init() {
            loadConfig();
        }

        public static String getBackgroundIdentifier() {
            return activeBackgroundIdentifier;
        }

        public static void setBackgroundIdentifier(String identifier) {
            activeBackgroundIdentifier = identifier;
            saveConfig();
        }

        /**
         * A missing file is written from the current value and nothing is read. Empty content
         * makes Gson return null, and a missing identifier is null too; both keep the current
         * value. Read or parse errors are printed and also keep it.
         */
        private static void loadConfig() {
            if (!CONFIG_FILE.exists()) {
                saveConfig();
                return;
            }
            try (Reader reader = new FileReader(CONFIG_FILE)) {
                BackgroundConfigData data = GSON.fromJson(reader, BackgroundConfigData.class);
                if (data != null && data.activeBackgroundIdentifier != null) {
                    activeBackgroundIdentifier = data.activeBackgroundIdentifier;
                }
            } catch (Exception e) {
                System.err.println("[KruthClient] Failed to load background config: " + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * Rewrites the whole file with the current value, pretty-printed. Errors are printed and
         * the in-memory value stays as set.
         */
        private static void saveConfig() {
            try (Writer writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(new BackgroundConfigData(activeBackgroundIdentifier), writer);
            } catch (Exception e) {
                System.err.println("[KruthClient] Failed to save background config: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * One entry in the background picker: a display name, the identifier saved in
     * BackgroundConfig, and the texture for the preview.
     */
    public static class StoredBackground {

        public String name;

        public String identifier;

        public ResourceLocation location;

        public StoredBackground(String name, String identifier, ResourceLocation location) {
            this.name = name;
            this.identifier = identifier;
            this.location = location;
        }

        public ResourceLocation getResourceLocation() {
            return location;
        }
    }

    /**
     * Background picker, with the list on the left and a preview of the selected entry on the
     * right. Applying saves the identifier and opens a new CustomMainMenu, since the menu reads
     * the background only in its constructor.
     */
    public static class GuiChangeBackground extends GuiScreen {

        private final GuiScreen parent;

        private GuiBackgroundList backgroundList;

        private final int BACKGROUND_COLOR = 0xFF181818;

        private final int SIDEBAR_COLOR = 0xFF202020;

        private final int PANEL_COLOR = Integer.MIN_VALUE;

        private List<StoredBackground> availableBackgrounds = new ArrayList<>();

        public GuiChangeBackground(GuiScreen parentScreen) {
            this.parent = parentScreen;
            loadAvailableBackgrounds();
        }

        /**
         * These identifiers must match the strings loadBackground compares against. "default" is
         * not among them, so it falls through to INTERNAL_BACKGROUND, which is the intended
         * texture for that entry.
         */
        private void loadAvailableBackgrounds() {
            availableBackgrounds.clear();
            availableBackgrounds.add(new StoredBackground("Default", "default", INTERNAL_BACKGROUND));
            availableBackgrounds.add(new StoredBackground("Christmas", "christmas", CHRISTMAS_BACKGROUND));
            availableBackgrounds.add(new StoredBackground("Kruth", "kruth", KRUTH_BACKGROUND));
            availableBackgrounds.add(new StoredBackground("Forest", "forest", FOREST_BACKGROUND));
        }

        @Override
        public void func_73866_w_() {
            super.func_73866_w_();
            this.field_146292_n.clear();
            int listWidth = 160;
            this.backgroundList = new GuiBackgroundList(this.field_146297_k, listWidth, this.field_146295_m, 40, this.field_146295_m - 40, 24, availableBackgrounds);
            String activeIdentifier = BackgroundConfig.getBackgroundIdentifier();
            // Preselects the row for the saved identifier. If none matches, selected stays -1 and
            // the preview shows the prompt.
            for (int i = 0; i < availableBackgrounds.size(); i++) {
                if (availableBackgrounds.get(i).identifier.equals(activeIdentifier)) {
                    this.backgroundList.selected = i;
                    break;
                }
            }
            int previewAreaX = listWidth + 10;
            int previewAreaWidth = this.field_146294_l - listWidth - 20;
            int applyButtonY = this.field_146295_m - 40;
            this.field_146292_n.add(new AlpineButton(2, previewAreaX + previewAreaWidth / 2 - 60, applyButtonY, 120, 20, "Apply Background"));
            // Close icon with id 0. The click handler returns to the parent screen and then calls
            // func_110436_a on the client.
            this.field_146292_n.add(new IconButton(0, this.field_146294_l - 25, 10, 20, 20, ICON_QUIT));
        }

        @Override
        protected void func_146284_a(GuiButton button) throws IOException {
            if (button.field_146127_k == 0) {
                this.field_146297_k.func_147108_a(this.parent);
                this.field_146297_k.func_110436_a();
            }
            // Apply needs a valid selection. It builds a fresh CustomMainMenu instead of going
            // back to the parent, so the new background is loaded.
            if (button.field_146127_k == 2) {
                if (backgroundList.selected != -1 && backgroundList.selected < availableBackgrounds.size()) {
                    StoredBackground selectedBg = availableBackgrounds.get(backgroundList.selected);
                    BackgroundConfig.setBackgroundIdentifier(selectedBg.identifier);
                    this.field_146297_k.func_147108_a(new CustomMainMenu());
                }
            }
        }

        @Override
        public void func_146274_d() throws IOException {
            super.func_146274_d();
            this.backgroundList.func_178039_p();
        }

        @Override
        public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
            func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, BACKGROUND_COLOR);
            func_73734_a(0, 0, 160, this.field_146295_m, SIDEBAR_COLOR);
            func_73734_a(160, 0, 161, this.field_146295_m, 0xFF404040);
            this.backgroundList.func_148128_a(mouseX, mouseY, partialTicks);
            func_73732_a(this.field_146289_q, "Background Options", 80, 15, COL_TEXT_WHITE);
            int listWidth = 160;
            int previewAreaX = listWidth + 10;
            int previewAreaY = 30;
            int previewAreaWidth = this.field_146294_l - listWidth - 20;
            int previewAreaHeight = this.field_146295_m - previewAreaY - 50;
            drawRoundedRect(previewAreaX, previewAreaY, previewAreaWidth, previewAreaHeight, 8.0F, PANEL_COLOR);
            func_73732_a(this.field_146289_q, "Preview", previewAreaX + previewAreaWidth / 2, previewAreaY + 10, COL_TEXT_WHITE);
            if (this.backgroundList.selected != -1 && this.backgroundList.selected < availableBackgrounds.size()) {
                StoredBackground selectedBg = availableBackgrounds.get(this.backgroundList.selected);
                ResourceLocation previewLocation = selectedBg.getResourceLocation();
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                this.field_146297_k.func_110434_K().func_110577_a(previewLocation);
                // Fit a 2:1 preview into the panel, leaving room for the title and name
                int originalImgWidth = 256;
                int originalImgHeight = 128;
                float previewAspectRatio = (float) originalImgWidth / originalImgHeight;
                // Width first: drawW is the panel width minus 20, and drawH = drawW / 2. If that
                // is taller than the panel height minus 60, the height is capped and the width
                // recomputed. A 247 by 190 panel gives 227 by 113, which is under 130; a 247 by
                // 100 panel caps the height at 40 and the width at 80.
                int drawW = previewAreaWidth - 20;
                int drawH = (int) (drawW / previewAspectRatio);
                if (drawH > previewAreaHeight - 60) {
                    drawH = previewAreaHeight - 60;
                    drawW = (int) (drawH * previewAspectRatio);
                }
                int drawX = previewAreaX + previewAreaWidth / 2 - drawW / 2;
                // Centred in the panel, then shifted 15 down to clear the "Preview" label at the
                // top.
                int drawY = previewAreaY + previewAreaHeight / 2 - drawH / 2 + 15;
                drawCompleteImage(drawX, drawY, drawW, drawH);
                func_73732_a(this.field_146289_q, "§l" + selectedBg.name, previewAreaX + previewAreaWidth / 2, previewAreaY + previewAreaHeight - 30, COL_TEXT_WHITE);
            } else {
                func_73732_a(this.field_146289_q, "Select a background from the list.", previewAreaX + previewAreaWidth / 2, previewAreaY + previewAreaHeight / 2, 0xFFAAAAAA);
            }
            super.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Slot list over the list passed in. It keeps a reference to GuiChangeBackground's list, not a
     * copy of it.
     */
    public static class GuiBackgroundList extends GuiSlot {

        public int selected = -1;

        private List<StoredBackground> backgrounds;

        public GuiBackgroundList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight, List<StoredBackground> backgrounds) {
            super(mc, width, height, top, bottom, slotHeight);
            this.backgrounds = backgrounds;
        }

        @Override
        protected int func_148127_b() {
            return backgrounds.size();
        }

        @Override
        protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
            this.selected = slotIndex;
        }

        @Override
        protected boolean func_148131_a(int slotIndex) {
            return slotIndex == this.selected;
        }

        @Override
        protected void func_148123_a() {
        }

        @Override
        public void func_148128_a(int mouseXIn, int mouseYIn, float partialTicks) {
            super.func_148128_a(mouseXIn, mouseYIn, partialTicks);
        }

        @Override
        protected void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
            StoredBackground bg = backgrounds.get(slotIndex);
            // Each row checks the saved identifier when drawn, so the active mark follows the
            // config while the highlight follows clicks. On the selected row the selection fill is
            // drawn instead of the active tint.
            boolean isActive = bg.identifier.equals(BackgroundConfig.getBackgroundIdentifier());
            if (slotIndex == this.selected) {
                Gui.func_73734_a(x, y, x + func_148139_c() - 10, y + slotHeight, 0xFF303030);
                Gui.func_73734_a(x, y, x + 2, y + slotHeight, 0xFF00AAFF);
            } else if (isActive) {
                Gui.func_73734_a(x, y, x + func_148139_c() - 10, y + slotHeight, 0xFF404020);
            }
            this.field_148161_k.field_71466_p.func_78276_b(bg.name, x + 10, y + 2, COL_TEXT_WHITE);
            this.field_148161_k.field_71466_p.func_78276_b(isActive ? "§a(Active)" : "", x + 10, y + 12, COL_TEXT_WHITE);
        }
    }

    /**
     * Lists saved accounts and switches the client's Session to the chosen one. Accounts are read
     * from disk each time this screen is created.
     */
    public static class GuiAccountSelector extends GuiScreen {

        private final GuiScreen parent;

        private GuiAccountList accountList;

        public GuiAccountSelector(GuiScreen parentScreen) {
            this.parent = parentScreen;
            AccountManager.loadAccounts();
        }

        @Override
        public void func_73866_w_() {
            // The list spans the full width from y = 40 to 50 above the bottom, with 30-unit rows.
            this.accountList = new GuiAccountList(this.field_146297_k, this.field_146294_l, this.field_146295_m, 40, this.field_146295_m - 50, 30);
            int mid = this.field_146294_l / 2;
            this.field_146292_n.add(new AlpineButton(1, mid - 105, this.field_146295_m - 40, 100, 20, "Login"));
            this.field_146292_n.add(new AlpineButton(2, mid + 5, this.field_146295_m - 40, 100, 20, "Add Offline"));
            this.field_146292_n.add(new AlpineButton(0, 10, 10, 60, 20, "Back"));
        }

        @Override
        public void func_146274_d() throws IOException {
            super.func_146274_d();
            this.accountList.func_178039_p();
        }

        @Override
        protected void func_146284_a(GuiButton button) throws IOException {
            if (button.field_146127_k == 0) this.field_146297_k.func_147108_a(this.parent);
            // Login needs a selection. The index is used directly on AccountManager.accounts.
            if (button.field_146127_k == 1 && this.accountList.selected >= 0) login(AccountManager.accounts.get(this.accountList.selected));
            if (button.field_146127_k == 2) this.field_146297_k.func_147108_a(new GuiAddOffline(this));
        }

        /**
         * Builds a Session from the saved name and UUID string, with the literal values "0" and
         * "legacy", and installs it through SessionUtils. The saved accessToken is not used.
         */
        private void login(SavedAccount acc) {
            SessionUtils.setSession(new Session(acc.username, acc.uuid, "0", "legacy"));
        }

        @Override
        public void func_73863_a(int mouseX, int mouseY, float ticks) {
            func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, COL_BG_OVERLAY);
            this.accountList.func_148128_a(mouseX, mouseY, ticks);
            func_73732_a(this.field_146289_q, "Account Manager", this.field_146294_l / 2, 15, COL_TEXT_WHITE);
            super.func_73863_a(mouseX, mouseY, ticks);
        }
    }

    /**
     * Slot list over AccountManager.accounts. Each row shows the username, with the account type
     * in grey below it.
     */
    public static class GuiAccountList extends GuiSlot {

        public int selected = -1;

        public GuiAccountList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
            super(mc, width, height, top, bottom, slotHeight);
        }

        @Override
        protected int func_148127_b() {
            return AccountManager.accounts.size();
        }

        @Override
        protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
            this.selected = slotIndex;
        }

        @Override
        protected boolean func_148131_a(int slotIndex) {
            return slotIndex == this.selected;
        }

        @Override
        protected void func_148123_a() {
        }

        @Override
        protected void func_180791_a(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY) {
            SavedAccount acc = AccountManager.accounts.get(slotIndex);
            this.field_148161_k.field_71466_p.func_78276_b(acc.username, x + 2, y + 2, COL_TEXT_WHITE);
            this.field_148161_k.field_71466_p.func_78276_b(acc.type, x + 2, y + 12, 0xFFAAAAAA);
        }
    }

    /**
     * A single text field with an Add Account button. Pressing the button with an empty field adds
     * nothing.
     */
    public static class GuiAddOffline extends GuiScreen {

        private GuiTextField field;

        private GuiScreen parentScreen;

        public GuiAddOffline(GuiScreen parentScreen) {
            this.parentScreen = parentScreen;
        }

        @Override
        public void func_73866_w_() {
            this.field = new GuiTextField(0, this.field_146289_q, this.field_146294_l / 2 - 100, this.field_146295_m / 2 - 10, 200, 20);
            this.field.func_146195_b(true);
            this.field_146292_n.add(new AlpineButton(1, this.field_146294_l / 2 - 100, this.field_146295_m / 2 + 20, 200, 20, "Add Account"));
        }

        @Override
        protected void func_146284_a(GuiButton button) {
            if (button.field_146127_k == 1) {
                if (!this.field.func_146179_b().isEmpty()) {
                    SavedAccount account = new SavedAccount();
                    account.username = this.field.func_146179_b();
                    account.type = "offline";
                    // Same UUID scheme the server uses for offline-mode players
                    account.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + account.username).getBytes()).toString();
                    // The UUID above is a type 3 UUID made from the MD5 of the prefixed name, so
                    // the same name always gives the same id. The account is then appended, the
                    // whole list saved, and the parent screen shown again.
                    AccountManager.accounts.add(account);
                    AccountManager.saveAccounts();
                    this.field_146297_k.func_147108_a(this.parentScreen);
                }
            }
        }

        @Override
        protected void func_73869_a(char typedChar, int keyCode) throws IOException {
            this.field.func_146201_a(typedChar, keyCode);
            super.func_73869_a(typedChar, keyCode);
        }

        @Override
        public void func_73863_a(int mouseX, int mouseY, float ticks) {
            func_146276_q_();
            this.field.func_146194_f();
            super.func_73863_a(mouseX, mouseY, ticks);
        }
    }

    /**
     * JSON record for one account, which Gson writes field by field. accessToken starts empty and
     * type starts as "offline".
     */
    public static class SavedAccount {

        public String username;

        public String uuid;

        public String accessToken = "";

        public String type = "offline";
    }

    /**
     * Keeps the account list in memory and mirrors it to kc_config/accounts.json. loadAccounts
     * replaces the list object itself, so callers read AccountManager.accounts again each time
     * instead of keeping a reference.
     */
    public static class AccountManager {

        public static List<SavedAccount> accounts = new ArrayList<>();

        private static final File FILE = new File(Minecraft.func_71410_x().field_71412_D, "kc_config/accounts.json");

        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

        /**
         * Writes the full list. Errors are swallowed, so after a failed save only the in-memory
         * list has the change.
         */
        public static void saveAccounts() {
            try (Writer w = new FileWriter(FILE)) {
                GSON.toJson(accounts, w);
            } catch (Exception ignored) {
            }
        }

        /**
         * A missing file keeps the current list. An empty file makes Gson return null, which
         * becomes an empty list. A parse error throws before the assignment, so the previous list
         * stays.
         */
        public static void loadAccounts() {
            if (!FILE.exists()) return;
            try (Reader r = new FileReader(FILE)) {
                accounts = GSON.fromJson(r, new TypeToken<ArrayList<SavedAccount>>() {
                }.getType());
                if (accounts == null) accounts = new ArrayList<>();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Replaces the Minecraft instance's session field by reflection. It tries the field name
     * "session" first and "field_71449_j" second, and prints a stack trace only when the second
     * attempt fails too.
     */
    public static class SessionUtils {

        public static void setSession(Session session) {
            try {
                Field f = Minecraft.class.getDeclaredField("session");
                f.setAccessible(true);
                f.set(Minecraft.func_71410_x(), session);
            } catch (Exception e) {
                try {
                    Field f = Minecraft.class.getDeclaredField("field_71449_j");
                    f.setAccessible(true);
                    f.set(Minecraft.func_71410_x(), session);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
