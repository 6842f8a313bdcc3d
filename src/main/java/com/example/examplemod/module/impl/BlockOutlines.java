/*
 * Replaces the game's highlight on the targeted block with a box in a fixed or cycling colour,
 * optionally filled and optionally visible through nearer geometry. The module registers on the
 * Forge event bus only in onEnable and unregisters in onDisable, so onDrawBlockHighlight runs only
 * while it is enabled. For a block target, the handler cancels the default highlight and picks a
 * colour. It then sets GL state, shifts the block's box by the negated render position, draws the
 * fill and then the outline, and restores the GL state it changed.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.BooleanSetting;
import com.example.examplemod.module.settings.NumberSetting;

import java.awt.Color;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class BlockOutlines extends Module {

    // --- Settings ---
    public final NumberSetting widthSetting = new NumberSetting("Width", 3.0, 0.5, 10.0, 0.5);
    public final BooleanSetting throughWalls = new BooleanSetting("Through Walls", false);
    public final BooleanSetting rainbow = new BooleanSetting("Rainbow", false);
    public final BooleanSetting fillSetting = new BooleanSetting("Fill", false);

    /**
     * Colour channels are 0-255 and divided by 255 when drawn; alpha applies in rainbow mode too,
     * and the fill uses 0.4 of it.
     */
    public final NumberSetting redSetting = new NumberSetting("Red", 153, 0, 255, 1);
    public final NumberSetting greenSetting = new NumberSetting("Green", 0, 0, 255, 1);
    public final NumberSetting blueSetting = new NumberSetting("Blue", 255, 0, 255, 1);
    public final NumberSetting alphaSetting = new NumberSetting("Alpha", 255, 0, 255, 1);

    public BlockOutlines() {
        super("BlockOutlines", "Customizable block outlines.", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(widthSetting, throughWalls, rainbow, fillSetting,
                redSetting, greenSetting, blueSetting, alphaSetting);
    }

    @Override
    public void onEnable() {
        // Registering here and unregistering in onDisable keeps the highlight handler active only
        // while the module is on.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onDrawBlockHighlight(DrawBlockHighlightEvent event) {
        // A null target or a non-block target leaves the default highlight untouched, because
        // nothing has been cancelled yet at this point.
        if (event.target == null || event.target.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) return;
        // The cancel comes before the block checks below, so a block target that fails them ends
        // up with no highlight at all.
        event.setCanceled(true); // Cancel vanilla highlight

        BlockPos pos = event.target.func_178782_a();
        Block block = mc.field_71441_e.func_180495_p(pos).func_177230_c();
        if (block == null || mc.field_71441_e.func_175623_d(pos)) return;

        // Set color
        float r, g, b;
        if (rainbow.isEnabled()) {
            // The hue is the fraction of the current second, so the colour goes round the full hue
            // circle once per second; at 250 ms past the second the hue is 0.25.
            Color c = Color.getHSBColor((System.currentTimeMillis() % 1000) / 1000.0f, 1.0f, 1.0f);
            r = c.getRed() / 255.0f;
            g = c.getGreen() / 255.0f;
            b = c.getBlue() / 255.0f;
        } else {
            r = redSetting.getValueFloat() / 255.0f;
            g = greenSetting.getValueFloat() / 255.0f;
            b = blueSetting.getValueFloat() / 255.0f;
        }
        float a = alphaSetting.getValueFloat() / 255.0f;

        // Setup GL
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        // Turning off depth testing and depth writes lets the box show over nearer geometry
        // without hiding anything drawn later; both are turned back on after drawing.
        if (throughWalls.isEnabled()) {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
        }

        // These three values are subtracted from the box below, so its world coordinates match the
        // coordinate space of this render pass.
        double renderPosX = mc.func_175598_ae().field_78730_l;
        double renderPosY = mc.func_175598_ae().field_78731_m;
        double renderPosZ = mc.func_175598_ae().field_78728_n;
        // A fence's or stairs' bounds depend on its state and neighbours, so they are set for this
        // position before the box is read.
        block.func_180654_a(mc.field_71441_e, pos);
        // The 0.002 margin on each axis keeps the drawn box just clear of the block's faces, so
        // lines and fill do not compete with them.
        AxisAlignedBB boundingBox = block.func_180646_a(mc.field_71441_e, pos)
            .func_72314_b(0.002, 0.002, 0.002)
            .func_72317_d(-renderPosX, -renderPosY, -renderPosZ);

        // Filled box
        if (fillSetting.isEnabled()) {
            // The fill uses 40% of the chosen alpha; alpha 255 gives 1.0, then 0.4.
            GL11.glColor4f(r, g, b, a * 0.4f); // semi-transparent
            drawFilledBox(boundingBox);
        }

        // Outline
        GL11.glLineWidth(widthSetting.getValueFloat());
        GL11.glColor4f(r, g, b, a);
        RenderGlobal.func_181561_a(boundingBox);

        // Restore GL
        if (throughWalls.isEnabled()) {
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(true);
        }
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    // Helper method for filled box (solid cube)
    private void drawFilledBox(AxisAlignedBB boundingBox) {
        // Emits six quads of four vertices each. Each face holds one of the box's six bound fields
        // fixed across its vertices and walks the other two axes between their two bounds, so the
        // faces come in pairs on opposite sides.
        GL11.glBegin(GL11.GL_QUADS);

        // Draw all 6 faces of the box
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);

        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);

        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);

        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);

        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);

        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);

        GL11.glEnd();
    }
}
