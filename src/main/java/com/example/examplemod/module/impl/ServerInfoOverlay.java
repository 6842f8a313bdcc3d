/*
 * Draws a HUD panel for the current multiplayer server: a 32-pixel icon at the module's position,
 * with three text rows to its right showing the address, the first line of the MOTD, and ping plus
 * player count. The icon comes from the server data's Base64 image string, which is decoded into a
 * dynamic texture only when the address differs from lastServerIp. That field records which server
 * the cached icon belongs to. Each render recomputes width and height from the drawn text, so
 * getWidth and getHeight report the size of the last frame. With no server data, only a
 * "Singleplayer" line is drawn.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.HudModule;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

public class ServerInfoOverlay extends HudModule {

    /**
     * ARGB colour with full alpha, used only for the address row.
     */
    private final int accentColor = 0xFF00AAAA;

    /**
     * Null when no icon is loaded or decoding threw; renderHud then draws a grey square with a
     * question mark instead.
     */
    private ResourceLocation serverIconLocation;
    /**
     * The address the cached icon was built for, compared every frame so decoding happens once per
     * server rather than once per frame.
     */
    private String lastServerIp = "";
    /**
     * Kept so the previous texture can be deleted before a new one replaces it.
     */
    private DynamicTexture iconTexture;
    private int width;
    private int height;

    public ServerInfoOverlay() {
        super("ServerInfo", "Displays MOTD, Ping, and Icon.", 120, Category.RENDER);
    }

    @Override
    public void renderHud() {
        ServerData serverData = mc.func_147104_D();

        if (serverData == null) {
            renderSingleplayer();
            return;
        }

        // lastServerIp is updated after processing even if decoding failed, so a broken icon is
        // not retried on every frame.
        if (!serverData.field_78845_b.equals(lastServerIp)) {
            processServerIcon(serverData);
            lastServerIp = serverData.field_78845_b;
        }

        String ip = serverData.field_78845_b;
        String motd = serverData.field_78843_d;
        if (motd == null) {
            motd = "Unknown";
        }
        // Only the first line fits the single MOTD row; for example, "Welcome\nHave fun" shows
        // "Welcome".
        if (motd.contains("\n")) {
            motd = motd.split("\n")[0];
        }

        int ping = getPing();
        int players = getPlayerCount();

        String pingText = EnumChatFormatting.GRAY + "Ping: " + EnumChatFormatting.WHITE + ping + "ms";
        String playerText = EnumChatFormatting.GRAY + "Players: " + EnumChatFormatting.WHITE + players;

        int iconSize = 32;
        int padding = 4;
        int startX = getX();
        int startY = getY();
        // Text starts 36 pixels right of the panel's left edge: the 32-pixel icon plus 4 pixels of
        // padding.
        int textX = startX + iconSize + padding;

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        if (serverIconLocation != null) {
            mc.func_110434_K().func_110577_a(serverIconLocation);
            Gui.func_146110_a(startX, startY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
        } else {
            Gui.func_73734_a(startX, startY, startX + iconSize, startY + iconSize, 0xFF333333);
            mc.field_71466_p.func_78276_b("?", startX + 12, startY + 12, -1);
        }

        // Rows start 2 pixels below the top and are 10 pixels apart, so all three sit within the
        // 32-pixel icon height.
        mc.field_71466_p.func_175063_a(ip, textX, startY + 2, accentColor);
        mc.field_71466_p.func_175063_a(motd, textX, startY + 12, -1);
        mc.field_71466_p.func_175063_a(pingText + "  " + playerText, textX, startY + 22, -1);

        // The width is the widest of the three rows plus 36; for example, a widest row of 80
        // pixels gives 116.
        int maxTextWidth = Math.max(mc.field_71466_p.func_78256_a(ip), mc.field_71466_p.func_78256_a(motd));
        maxTextWidth = Math.max(maxTextWidth, mc.field_71466_p.func_78256_a(pingText + "  " + playerText));

        this.width = iconSize + padding + maxTextWidth;
        // This is always 32, since iconSize is 32.
        this.height = Math.max(iconSize, 32);
    }

    private void renderSingleplayer() {
        mc.field_71466_p.func_175063_a("Singleplayer", getX(), getY(), -1);
        // The size matches that single line: its measured width and the font's field_78288_b.
        this.width = mc.field_71466_p.func_78256_a("Singleplayer");
        this.height = mc.field_71466_p.field_78288_b;
    }

    /**
     * Returns 0 when the network handler or player is missing, or when the lookup finds no entry
     * for the local player.
     */
    private int getPing() {
        if (mc.func_147114_u() == null || mc.field_71439_g == null) {
            return 0;
        }
        NetworkPlayerInfo info = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
        return info != null ? info.func_178853_c() : 0;
    }

    private int getPlayerCount() {
        if (mc.func_147114_u() == null) {
            return 0;
        }
        return mc.func_147114_u().func_175106_d().size();
    }

    /**
     * Decodes the Base64 string into image bytes, reads them with ImageIO, and registers a new
     * dynamic texture under "server_icon_" plus the address. Any Throwable along the way leaves
     * serverIconLocation null, so the placeholder is shown.
     */
    private void processServerIcon(ServerData serverData) {
        if (serverData.func_147409_e() == null) {
            this.serverIconLocation = null;
            return;
        }

        ByteBuf buffer = Unpooled.copiedBuffer(serverData.func_147409_e(), StandardCharsets.UTF_8);
        ByteBuf decodedBuffer = null;

        try {
            decodedBuffer = Base64.decode(buffer);
            BufferedImage image = ImageIO.read(new ByteBufInputStream(decodedBuffer));

            // The old texture is deleted only after the new image has been read, so an exception
            // during decoding or reading leaves it undeleted.
            if (this.serverIconLocation != null && this.iconTexture != null) {
                this.iconTexture.func_147631_c(); // Delete old texture
            }

            this.iconTexture = new DynamicTexture(image);
            this.serverIconLocation = mc.func_110434_K().func_110578_a("server_icon_" + serverData.field_78845_b,
                    this.iconTexture);
        } catch (Throwable t) {
            this.serverIconLocation = null;
        } finally {
            // Both buffers are released on success and failure alike; decodedBuffer stays null if
            // Base64.decode threw, hence the check.
            buffer.release();
            if (decodedBuffer != null) {
                decodedBuffer.release();
            }
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
