/*
 * Replaces the vanilla nametag of the local player and of players whose UUID is in KRUTH_USERS. It
 * draws its own tag in a pushed matrix: placed above the head, turned to face the camera, scaled
 * to font pixels, then a translucent black quad, a 10-pixel icon and the display name, before GL
 * state is restored.
 */
package com.example.examplemod.render;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

public class CustomNametagRenderer {

    private static final ResourceLocation CLIENT_ICON = new ResourceLocation("examplemod", "textures/gui/logo.png");
    /**
     * Public shared set of UUIDs that get the custom tag; the local player gets it whether listed
     * or not.
     */
    public static final Set<UUID> KRUTH_USERS = new HashSet<>();

    /**
     * Cancellation comes before the 64-block check in renderCustomNametag, so a listed player
     * farther away than that shows no nametag at all.
     */
    @SubscribeEvent
    public void onRenderLabel(RenderLivingEvent.Specials.Pre event) {
        // We only care about rendering nametags for players.
        if (!(event.entity instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer player = (EntityPlayer) event.entity;

        // Check if the player is marked as a Kruth user.
        if (!isUsingKruthClient(player)) {
            return;
        }

        // If it is a Kruth user, cancel the default rendering.
        event.setCanceled(true);

        // And render our own custom nametag instead.
        renderCustomNametag(player, event.x, event.y, event.z);
    }


    private boolean isUsingKruthClient(EntityPlayer player) {
        // Always show it for ourselves.
        if (player == Minecraft.func_71410_x().field_71439_g) {
            return true;
        }
        // Check the list of known users.
        return KRUTH_USERS.contains(player.func_110124_au());
    }

    private void renderCustomNametag(EntityPlayer player, double x, double y, double z) {
        FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
        String name = player.func_145748_c_().func_150254_d();
        float distance = Minecraft.func_71410_x().field_71439_g.func_70032_d(player);
        
        // Returning before the matrix push keeps the matrix stack balanced.
        if (distance > 64.0F) return;

        GlStateManager.func_179094_E();

        float heightOffset = player.func_70093_af() ? 0.5F : 0.0F; // Lower the nametag if sneaking
        // With a player height of 1.8 the tag sits 2.3 above the render position, or 1.8 when
        // sneaking.
        GlStateManager.func_179109_b((float) x, (float) y + player.field_70131_O + 0.5F - heightOffset, (float) z);

        GL11.glNormal3f(0.0F, 1.0F, 0.0F); // Set normal for lighting
        GlStateManager.func_179114_b(-Minecraft.func_71410_x().func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F); // Y-axis billboard
        GlStateManager.func_179114_b(Minecraft.func_71410_x().func_175598_ae().field_78732_j, 1.0F, 0.0F, 0.0F); // X-axis billboard

        float scale = 0.02666667F;
        // Negative X and Y flip the axes so font pixels draw upright with y growing downward, as
        // in a GUI.
        GlStateManager.func_179152_a(-scale, -scale, scale);

        GlStateManager.func_179140_f(); // disables lighting
        // Depth writes stay off while the tag is drawn and are turned back on at the end.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l(); // enables blending
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        int nameWidth = fontRenderer.func_78256_a(name);
        int iconSize = 10;
        int padding = 2;
        int totalWidth = iconSize + padding + nameWidth;
        // Centres the tag: a 40-pixel name gives totalWidth 52 and startX -26, so content runs
        // from -26 to 26.
        int startX = -(totalWidth / 2);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();

        GlStateManager.func_179090_x(); // Disable texturing
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f); // Start quads with position and color
        
        // Draw a semi-transparent black rectangle as background
        double bgPadding = 2.0;
        // The quad spans y -1 to 10 and reaches 2 pixels past the content on each side, so the
        // 40-pixel example covers x -28 to 28, in black at 25% alpha.
        worldrenderer.func_181662_b(startX - bgPadding, -1.0, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, 0.25F).func_181675_d();
        worldrenderer.func_181662_b(startX - bgPadding, 8.0 + bgPadding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, 0.25F).func_181675_d();
        worldrenderer.func_181662_b(startX + totalWidth + bgPadding, 8.0 + bgPadding, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, 0.25F).func_181675_d();
        worldrenderer.func_181662_b(startX + totalWidth + bgPadding, -1.0, 0.0D).func_181666_a(0.0F, 0.0F, 0.0F, 0.25F).func_181675_d();
        tessellator.func_78381_a();
        
        GlStateManager.func_179098_w(); // Re-enable texturing
        // Resets the colour to white so the icon is not tinted.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        // Draw the icon
        Minecraft.func_71410_x().func_110434_K().func_110577_a(CLIENT_ICON);
        // Draws the whole icon texture into a 10 by 10 square at the tag's left edge, from y -1 to
        // 9.
        Gui.func_146110_a(startX, -1, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
        
        // Draw the name
        fontRenderer.func_78276_b(name, startX + iconSize + padding, 0, -1);

        GlStateManager.func_179126_j(); // enable depth testing
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179145_e(); // re-enable lighting
        GlStateManager.func_179084_k(); // disable blending
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // Pops the matrix pushed at the start, undoing the translate, rotations and scale.
        GlStateManager.func_179121_F();
    }
}
