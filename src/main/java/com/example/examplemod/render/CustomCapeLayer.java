package com.example.examplemod.render;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EnumPlayerModelParts;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

/**
 * Draws one textured box as a cape behind the player, swung by the player's movement every frame.
 */
public class CustomCapeLayer implements LayerRenderer<AbstractClientPlayer> {

    private final RenderPlayer playerRenderer;
    private final ModelRenderer customCapeModel;
    private static final ResourceLocation CAPE_LOCATION = new ResourceLocation("examplemod", "textures/capes/cape.png");

    public CustomCapeLayer(RenderPlayer playerRendererIn) {
        this.playerRenderer = playerRendererIn;
        // This creates a simple cape model: a single thin box.
        this.customCapeModel = new ModelRenderer(playerRendererIn.func_177087_b(), 0, 0);
        this.customCapeModel.func_78787_b(64, 32); // 64x32 texture size
        // The box starts at x -5, so its 10 units of width are centered on the pivot.
        this.customCapeModel.func_78790_a(-5.0F, 0.0F, -1.0F, 10, 16, 1, 0.0F); // A 10x16x1 box
    }

    // This is the core rendering method, called by Minecraft.
    // It computes the cape's swing from the player's movement.
    @Override
    public void func_177141_a(AbstractClientPlayer clientPlayer, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Checks if the player is wearing a cape and should have it rendered.
        if (!clientPlayer.func_152122_n() || clientPlayer.func_82150_aj() || !clientPlayer.func_175148_a(EnumPlayerModelParts.CAPE)) {
            // Nothing has been changed yet, so this early return needs no restore.
            return;
        }

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.playerRenderer.func_110776_a(CAPE_LOCATION);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0.0F, 0.0F, 0.125F);
        if (clientPlayer.func_82169_q(2) != null || clientPlayer.func_175148_a(EnumPlayerModelParts.JACKET)) {
            // This adds to the 0.125 above, for 0.1875 in total when either condition holds.
            GlStateManager.func_179109_b(0.0F, 0.0F, 0.0625F);
        }

        // --- Start of cape movement math ---

        // Offset between the trailing cape position and the player position.
        double offsetX = clientPlayer.field_71091_bM + (clientPlayer.field_71094_bP - clientPlayer.field_71091_bM) * partialTicks - (clientPlayer.field_70169_q + (clientPlayer.field_70165_t - clientPlayer.field_70169_q) * partialTicks);
        // Each term blends previous and current values by partialTicks. For example, prev 10,
        // current 12 and partialTicks 0.25 give 10.5. The offset is the trailing position minus
        // the player position.
        double offsetY = clientPlayer.field_71096_bN + (clientPlayer.field_71095_bQ - clientPlayer.field_71096_bN) * partialTicks - (clientPlayer.field_70167_r + (clientPlayer.field_70163_u - clientPlayer.field_70167_r) * partialTicks);
        double offsetZ = clientPlayer.field_71097_bO + (clientPlayer.field_71085_bR - clientPlayer.field_71097_bO) * partialTicks - (clientPlayer.field_70166_s + (clientPlayer.field_70161_v - clientPlayer.field_70166_s) * partialTicks);

        // Get the player's body rotation (yaw).
        float bodyYaw = clientPlayer.field_70760_ar + (clientPlayer.field_70761_aq - clientPlayer.field_70760_ar) * partialTicks;
        
        // Use trigonometry to determine how much to "billow" the cape based on player movement.
        double sinYaw = MathHelper.func_76126_a(bodyYaw * (float) Math.PI / 180.0F);
        // Yaw is stored in degrees and converted to radians here.
        double negCosYaw = -MathHelper.func_76134_b(bodyYaw * (float) Math.PI / 180.0F);
        
        // Calculate the angle of the cape based on vertical and horizontal movement.
        float capeY = (float) offsetY * 10.0F;
        // offsetY is scaled by 10 before clamping. For example, an offset of 5 gives 50, which is
        // cut to 32.
        capeY = MathHelper.func_76131_a(capeY, -6.0F, 32.0F); // Clamp the angle to prevent weird rotations.
        
        // The horizontal offset is projected onto the body's back and side axes and scaled by 100.
        // A 0.1 block offset gives 10, which becomes a 5 degree swing after the halving below.
        float motionBack = (float) (offsetX * sinYaw + offsetZ * negCosYaw) * 100.0F;
        float motionSide = (float) (offsetX * negCosYaw - offsetZ * sinYaw) * 100.0F;
        if (motionBack < 0.0F) {
            // Movement in the other direction is ignored, so the main angle never drops below its
            // base.
            motionBack = 0.0F;
        }

        // Add walking bob from the camera yaw and the distance walked.
        float cameraYaw = clientPlayer.field_71107_bF + (clientPlayer.field_71109_bG - clientPlayer.field_71107_bF) * partialTicks;
        // The bob follows the distance walked times 6, with amplitude 32 times cameraYaw. A zero
        // cameraYaw gives no bob.
        capeY += MathHelper.func_76126_a((clientPlayer.field_70141_P + (clientPlayer.field_70140_Q - clientPlayer.field_70141_P) * partialTicks) * 6.0F) * 32.0F * cameraYaw;

        // Add extra movement when sneaking.
        if (clientPlayer.func_70093_af()) {
            // Sneaking adds a fixed 25 degrees and moves the pivot.
            capeY += 25.0F;
            GlStateManager.func_179109_b(0.0F, 0.145F, -0.015F);
        }

        // Apply all calculated rotations to the cape model.
        GlStateManager.func_179114_b(6.0F + motionBack / 2.0F + capeY, 1.0F, 0.0F, 0.0F); // Main upward rotation
        GlStateManager.func_179114_b(motionSide / 2.0F, 0.0F, 0.0F, 1.0F); // Side-to-side tilt
        GlStateManager.func_179114_b(-motionSide / 2.0F, 0.0F, 1.0F, 0.0F); // Twist
        GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F); // Rotate to face the correct direction

        // Render the cape model.
        this.customCapeModel.func_78785_a(0.0625F);

        // --- End of cape movement math ---

        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }
}
