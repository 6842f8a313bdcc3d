package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Replaces the tag above other players with their name, health rounded up and coloured by band,
 * and a row of icons for the held item and armor.
 */
public class NameTags extends Module {

    public NameTags() {
        super("NameTags", "Better name tags with health and armor", Keyboard.KEY_NONE, Category.RENDER);
    }

    @Override
    public void onEnable() {
        // Register to Forge Event Bus so we can hook into the render loop
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    public void renderHud() {
        // The renderer is handled via event
    }

    @SubscribeEvent
    public void onRenderLivingSpecials(RenderLivingEvent.Specials.Pre<EntityLivingBase> event) {
        // Ensure we are rendering players only
        if (!(event.entity instanceof EntityPlayer)) return;
        // The local player is skipped, so no tag is drawn over your own model.
        if (event.entity == mc.field_71439_g) return; // Don't render tag for self

        EntityPlayer player = (EntityPlayer) event.entity;

        // Suppress vanilla
        // This prevents the standard "Name" text from rendering
        event.setCanceled(true);

        // Render custom
        renderNameTag(player, event.x, event.y, event.z);
    }

    private void renderNameTag(EntityPlayer player, double x, double y, double z) {
        // --- GET DATA ---
        double health = Math.ceil(player.func_110143_aJ() + player.func_110139_bj());

        EnumChatFormatting color;
        // Health is the sum of both values rounded up. 10.5 shows as 11 and is GREEN. Exactly 10
        // is YELLOW, and exactly 5 is RED.
        if (health > 10) color = EnumChatFormatting.GREEN;
        else if (health > 5) color = EnumChatFormatting.YELLOW;
        else color = EnumChatFormatting.RED;

        // --- FORMAT TEXT ---
        String name = player.func_145748_c_().func_150254_d();
        // The colour code comes before the space, so the health part keeps its own colour whatever
        // formatting the name ends with.
        String healthStr = color + " " + (int)health + "HP";
        String displayTag = name + healthStr;

        // --- MATRIX SETUP ---
        FontRenderer fr = mc.field_71466_p;
        RenderManager renderManager = mc.func_175598_ae();

        // Calculate scale based on distance (closer = smaller to avoid blob)
        float distance = mc.field_71439_g.func_70032_d(player);
        // Using 150.0f allows players to shrink as they get far
        float scale = distance / 150.0f;
        // The scale is distance / 150. Below 3.9 blocks (0.026 * 150) the floor holds the size
        // fixed. At 15 blocks the scale is 0.1.
        if (scale < 0.026f) scale = 0.026f; // Minimum size cap

        // This call is paired with the last call of this method. Every state change between them
        // is undone in the restore block below, so keep the two lists in step.
        GlStateManager.func_179094_E();

        // Move to entity position
        double renderX = x;
        // The tag sits 0.5 above the entity's height. When the boolean call is true, half the
        // height is subtracted, which lowers the tag.
        double renderY = (float) y + player.field_70131_O + 0.5F - (player.func_70631_g_() ? player.field_70131_O / 2.0F : 0.0F);
        double renderZ = z;

        GlStateManager.func_179109_b((float)renderX, (float)renderY, (float)renderZ);
        GlStateManager.func_179114_b(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F); // Face Yaw
        GlStateManager.func_179114_b(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F); // Face Pitch
        // Negative Y makes the font's downward-growing y axis point down in the world.
        GlStateManager.func_179152_a(-scale, -scale, scale); // Scale (Negative X flips texture correct)

        // --- PREPARE GL STATE ---
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179097_i(); // Render on top of walls
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // --- DRAW BACKGROUND ---
        int width = fr.func_78256_a(displayTag) / 2;

        // Draw Rect (needs texture disabled)
        GlStateManager.func_179090_x();
        // Integer.MIN_VALUE is 0x80000000. drawRect turns it into black with alpha 128/255, about
        // 0.5. The box reaches 2 units past the text on each side and runs from -2 to 10
        // vertically.
        drawRect(-width - 2, -2, width + 2, 10, Integer.MIN_VALUE);
        GlStateManager.func_179098_w();

        // --- DRAW TEXT ---
        // Draw String
        fr.func_175065_a(displayTag, -width, 0.0F, -1, true);

        // --- DRAW ARMOR ---
        renderArmor(player);

        // --- RESTORE ---
        GlStateManager.func_179126_j();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

    /**
     * Draws the held stack, then armor slots 3 down to 0, skipping nulls. Each icon is drawn at
     * half size, 20 units above the tag.
     */
    private void renderArmor(EntityPlayer player) {
        // Collect items to render (Held Item + Armor)
        List<ItemStack> items = new ArrayList<>();

        if (player.func_70694_bm() != null) items.add(player.func_70694_bm());

        // Add armor slots (Helmet -> Boots order, from index 3 down to 0)
        for (int i = 3; i >= 0; i--) {
            ItemStack stack = player.field_71071_by.field_70460_b[i];
            if (stack != null) items.add(stack);
        }

        if (items.isEmpty()) return;

        // Calculate width to center the armor
        int width = items.size() * 8;
        // The row starts at -8 per item and steps 18 units. With all five slots filled it runs
        // from -40 to -40 + 4*18 + 8 = 40.
        int xOffset = -width;

        for (ItemStack stack : items) {
            GlStateManager.func_179094_E();
            // The lighting call is paired with the one after the overlay, so each item is drawn
            // with its own lighting and matrix.
            RenderHelper.func_74520_c();
            GlStateManager.func_179109_b(xOffset, -20.0F, 0.0F); // Move above the name tag
            GlStateManager.func_179139_a(0.5, 0.5, 0.5); // Scale to 50% size

            // Render Item & Overlay (Durability bar)
            mc.func_175599_af().func_180450_b(stack, 0, 0);
            mc.func_175599_af().func_175030_a(mc.field_71466_p, stack, 0, 0);

            RenderHelper.func_74518_a();
            GlStateManager.func_179121_F();

            xOffset += 18; // Advance to the next item slot
        }
    }

    // WRAPPER: Drawing utility since we are in 3D space now
    public void drawRect(float left, float top, float right, float bottom, int color) {
        // The colour is packed as ARGB with alpha in the top 8 bits. 0x80000000 gives alpha 0.502
        // and red, green and blue 0.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;

        GlStateManager.func_179131_c(red, green, blue, alpha);

        GL11.glBegin(GL11.GL_QUADS);
        // Vertices run bottom-left, bottom-right, top-right, top-left.
        GL11.glVertex2d(left, bottom);
        GL11.glVertex2d(right, bottom);
        GL11.glVertex2d(right, top);
        GL11.glVertex2d(left, top);
        GL11.glEnd();
    }
}
