package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import java.util.Map;
import java.util.Random;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderEntityItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * While enabled, the item entity renderer is a no-op and every loaded item is drawn here in the
 * world-last pass instead.
 */
public class ItemPhysics extends Module {

    private final Random random = new Random();
    private final double rotationSpeed = 2.0; // Speed multiplier
    private Render<EntityItem> vanillaRenderer;

    public ItemPhysics() {
        super("ItemPhysics", "Realistic item drops", Keyboard.KEY_NONE, Category.RENDER);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
        
        // Kill vanilla item rendering to prevent duplication
        Map<Class<? extends Entity>, Render<? extends Entity>> map = mc.func_175598_ae().field_78729_o;
        Render<? extends Entity> currentRenderer = map.get(EntityItem.class);
        // If no renderer was registered, nothing is saved and disable leaves the no-op renderer in
        // place.
        if (currentRenderer != null) {
             this.vanillaRenderer = (Render<EntityItem>) currentRenderer;
        }
        // Register a dummy renderer that does nothing
        map.put(EntityItem.class, new RenderEntityItem(mc.func_175598_ae(), mc.func_175599_af()) {
            @Override
            public void func_76986_a(EntityItem entity, double x, double y, double z, float entityYaw, float partialTicks) {}
        });
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        
        // Restore vanilla renderer
        if (vanillaRenderer != null) {
             Map<Class<? extends Entity>, Render<? extends Entity>> map = mc.func_175598_ae().field_78729_o;
             map.put(EntityItem.class, vanillaRenderer);
        }
    }

    public void renderHud() {
        // No HUD rendering
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Render every loaded item entity ourselves
        for (Entity entity : mc.field_71441_e.field_72996_f) {
            if (entity instanceof EntityItem) {
                EntityItem entityItem = (EntityItem) entity;
                
                // Culling: Don't render too far
                if (mc.field_71439_g.func_70068_e(entityItem) > 64 * 64) continue;

                renderCustomItem(entityItem, event.partialTicks);
            }
        }
    }

    private void renderCustomItem(EntityItem entityItem, float partialTicks) {
        ItemStack itemStack = entityItem.func_92059_d();
        // Stacks that are null or have no item are skipped before any matrix push, which keeps
        // push and pop paired.
        if (itemStack == null || itemStack.func_77973_b() == null) return;

        Item item = itemStack.func_77973_b();

        // Deterministic random seed based on entity ID for a stable spin axis
        int seed = entityItem.func_145782_y();
        // Reseeding with the entity id before the three nextFloat calls gives each item the same
        // spin axis every frame.
        random.setSeed(seed);

        // Interpolates between the previous and current position, then subtracts the render
        // origin; with a previous value of 10, a current value of 11 and partialTicks 0.25, this
        // gives 10.25 minus the origin.
        double x = entityItem.field_70142_S + (entityItem.field_70165_t - entityItem.field_70142_S) * partialTicks - mc.func_175598_ae().field_78730_l;
        double y = entityItem.field_70137_T + (entityItem.field_70163_u - entityItem.field_70137_T) * partialTicks - mc.func_175598_ae().field_78731_m;
        double z = entityItem.field_70136_U + (entityItem.field_70161_v - entityItem.field_70136_U) * partialTicks - mc.func_175598_ae().field_78728_n;

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z); // Strict translation

        // Rotation
        double age = System.nanoTime() / 5E7D * 2.0;
        boolean isBlock = item instanceof ItemBlock;

        // Grounded items get no time-based spin, only the entity's yaw.
        if (entityItem.field_70122_E) { // OnGround
             // Align with entity yaw
             GlStateManager.func_179114_b(entityItem.field_70177_z, 0.0F, 1.0F, 0.0F); // Yaw
             if (!isBlock) {
                 // 2D items lie flat
                 GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F); 
             }
             // Slight offset to prevent z-fighting
             GlStateManager.func_179137_b(0.0, 0.05, 0.0);
        } else {
            // Floating spin
            float rotX = random.nextFloat(); // Randomize axis
            float rotY = random.nextFloat();
            float rotZ = random.nextFloat();
            
            // Spin speed, wrapped to one turn before the cast so a long-running timer keeps float precision
            GlStateManager.func_179114_b((float)(age * 50.0 % 360.0), rotX, rotY, rotZ);
        }

        GlStateManager.func_179091_B();
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        
        // Enable lighting
        RenderHelper.func_74519_b();
        
        // Set brightness
        int brightness = entityItem.func_70070_b(partialTicks);
        // Splits the packed brightness into its low and high 16 bits; for example, 0x00F000F0
        // gives blockLight = 240 and skyLight = 240.
        int blockLight = brightness % 65536;
        int skyLight = brightness / 65536;
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, blockLight, skyLight);
        
        // Render Item
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b); // Bind Texture Map
        
        // Look up the baked model for the stack
        IBakedModel model = mc.func_175599_af().func_175037_a().func_178089_a(itemStack);
        
        GlStateManager.func_179137_b(0.0, 0.15, 0.0); // Offset slightly
        GlStateManager.func_179139_a(0.5, 0.5, 0.5);  // Scale

        mc.func_175599_af().func_180454_a(itemStack, model);

        
        GlStateManager.func_179101_C(); // Disable Rescale Normal
        GlStateManager.func_179084_k(); // Disable Blend
        RenderHelper.func_74518_a(); // Disable lighting
        
        // Matches the push above; no return lies between them.
        GlStateManager.func_179121_F(); // Pop
    }
}
