/*
 * Forge mod entry point that customizes the 1.8.9 client. On init it sets the window title,
 * registers itself and a nametag renderer for events, adds two key bindings, adds a cape layer to
 * both player models and creates the Client singleton. Its handlers replace the main and in-game
 * menus with custom screens and open friend and games screens from the bindings. They also forward
 * key, mouse and overlay-render events to Client, draw a watermark on the inventory screen, and
 * update Discord presence on the main menu and on server join.
 */
package com.example.examplemod;

import com.example.examplemod.gui.CustomGameMenu;
import com.example.examplemod.gui.CustomMainMenu;
import com.example.examplemod.gui.GuiFriendMenu;
import com.example.examplemod.gui.GuiGames;
import com.example.examplemod.render.CustomCapeLayer;
import com.example.examplemod.render.CustomNametagRenderer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

@Mod(modid = ExampleMod.MODID, version = ExampleMod.VERSION, acceptedMinecraftVersions = "[1.8.9]")
public class ExampleMod {
    public static final String MODID = "kruth";
    public static final String VERSION = "0.1";
    public static final String CLIENT_NAME = "Kruth Client 1.8.9";

    /**
     * Static so other classes can read the bindings; both are null until init runs.
     */
    public static KeyBinding friendMenuKey;
    public static KeyBinding gamesMenuKey;

    // Inventory watermark
    private static final ResourceLocation INVENTORY_WATERMARK = new ResourceLocation("examplemod",
            "textures/gui/kruth.png");
    // Display size for watermark (64x64)
    private static final int WM_WIDTH = 64;
    private static final int WM_HEIGHT = 64;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        Display.setTitle(CLIENT_NAME);
        // Registered on both buses because InputEvent and FMLNetworkEvent fire on the FML bus,
        // while the GUI, mouse and overlay events fire on the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
        MinecraftForge.EVENT_BUS.register(new CustomNametagRenderer());

        // Listed in the controls screen under the client name as category, with default keys G and
        // X.
        friendMenuKey = new KeyBinding("Friend Menu", Keyboard.KEY_G, CLIENT_NAME);
        ClientRegistry.registerKeyBinding(friendMenuKey);

        gamesMenuKey = new KeyBinding("Games Menu", Keyboard.KEY_X, CLIENT_NAME);
        ClientRegistry.registerKeyBinding(gamesMenuKey);

        overrideCapes();
        // Runs last so the handlers and bindings exist before Client starts presence and loads the
        // config.
        Client.getInstance();
    }

    private void overrideCapes() {
        try {
            // Only the default and slim models are changed; a missing key is skipped, and any
            // exception is printed so init still finishes.
            Map<String, RenderPlayer> skinMap = Minecraft.func_71410_x().func_175598_ae().getSkinMap();

            RenderPlayer renderSteve = skinMap.get("default");
            if (renderSteve != null) {
                renderSteve.func_177094_a(new CustomCapeLayer(renderSteve));
            }

            RenderPlayer renderAlex = skinMap.get("slim");
            if (renderAlex != null) {
                renderAlex.func_177094_a(new CustomCapeLayer(renderAlex));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiMainMenu) {
            // The screen is replaced before it opens, and the instanceof check also matches
            // subclasses.
            event.gui = new CustomMainMenu();
            // Update Discord RPC to Main Menu
            if (DiscordRP.getInstance() != null) {
                DiscordRP.getInstance().update("In Main Menu", "Idle");
            }
        }
        if (event.gui instanceof GuiIngameMenu) {
            event.gui = new CustomGameMenu();
        }
    }

    @SubscribeEvent
    public void onKeyPress(InputEvent.KeyInputEvent event) {
        if (friendMenuKey.func_151468_f() && Minecraft.func_71410_x().field_71462_r == null) {
            Minecraft.func_71410_x().func_147108_a(new GuiFriendMenu());
        }
        if (gamesMenuKey.func_151468_f() && Minecraft.func_71410_x().field_71462_r == null) {
            Minecraft.func_71410_x().func_147108_a(new GuiGames());
        }

        // Only key-down events reach Client; key releases are ignored.
        if (Keyboard.getEventKeyState() && Client.getInstance() != null) {
            Client.getInstance().onKeyPress(Keyboard.getEventKey());
        }
    }

    /**
     * Draw watermark in bottom-right corner of inventory
     */
    @SubscribeEvent
    public void onGuiDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (event.gui instanceof GuiInventory) {
            int w = event.gui.field_146294_l;
            int h = event.gui.field_146295_m;
            int pad = 5;

            // 64x64 size
            // Position: Bottom-Right
            int x = w - WM_WIDTH - pad;
            // If w is 427 and h is 240, x = 427 - 64 - 5 = 358 and y = 240 - 64 - 5 = 171, leaving
            // a 5-pixel gap at the right and bottom edges.
            int y = h - WM_HEIGHT - pad;

            GlStateManager.func_179094_E();

            // Enable blending for transparency
            GlStateManager.func_179147_l();
            // Ordinary alpha blending for the PNG.
            GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            // Draw watermark
            try {
                // The texture is bound before drawing, and any exception is swallowed so the rest
                // of the inventory screen still draws.
                Minecraft.func_71410_x().func_110434_K().func_110577_a(INVENTORY_WATERMARK);
                drawCompleteImage(x, y, WM_WIDTH, WM_HEIGHT);
            } catch (Exception e) {
                // Watermark could not be drawn
            }

            GlStateManager.func_179084_k();
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Draw texture using Tessellator for complete image display
     */
    public static void drawCompleteImage(int x, int y, int width, int height) {
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();

        // UVs run 0 to 1, so the whole texture is stretched to width x height whatever its pixel
        // size.
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The corners go bottom-left, bottom-right, top-right, top-left with screen y growing
        // downward, and V is 1 at the bottom so the image is not flipped. With x=358, y=171 and
        // size 64, the corners are (358,235), (422,235), (422,171), (358,171).
        worldrenderer.func_181662_b(x, y + height, 0.0D).func_181673_a(0.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b(x + width, y + height, 0.0D).func_181673_a(1.0D, 1.0D).func_181675_d();
        worldrenderer.func_181662_b(x + width, y, 0.0D).func_181673_a(1.0D, 0.0D).func_181675_d();
        worldrenderer.func_181662_b(x, y, 0.0D).func_181673_a(0.0D, 0.0D).func_181675_d();
        // Submits the buffered quad in a single draw.
        tessellator.func_78381_a();
    }

    @SubscribeEvent
    public void onRender(RenderGameOverlayEvent.Text event) {
        if (Client.getInstance() != null) {
            // Modules render during the HUD text phase of the overlay, after GL state is reset in
            // Client.onRender.
            Client.getInstance().onRender();
        }

        // Reapplied on every overlay render so the client name comes back if anything else changes
        // the title.
        if (!Display.getTitle().equals(CLIENT_NAME)) {
            Display.setTitle(CLIENT_NAME);
        }
    }

    @SubscribeEvent
    public void onMouseClick(MouseEvent event) {
        if (Client.getInstance() != null) {
            Client.getInstance().onMouseClick(event);
        }
    }

    @SubscribeEvent
    public void onJoinServer(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        String ip = "Singleplayer";
        // ip stays Singleplayer unless the first check fails and func_147104_D returns a non-null
        // object, whose field_78845_b is then used.
        if (!Minecraft.func_71410_x().func_71356_B() && Minecraft.func_71410_x().func_147104_D() != null) {
            ip = Minecraft.func_71410_x().func_147104_D().field_78845_b;
        }
        if (DiscordRP.getInstance() != null) {
            DiscordRP.getInstance().update("Playing Minecraft", "Server: " + ip);
        }
    }
}
