/*
 * Checks the mod's rendering hooks against the host's recorders. It covers the window title
 * restored on a frame, the icon label that replaces the vanilla name for client users within 64
 * blocks, the cape layer and its four rotations, and the watermark quad on the inventory screen.
 * One singleplayer world is joined once for the class and shared by every test. render() clears
 * the recorded rotations and drawn texts before drawing a player through the render manager, so
 * each assertion sees only that draw. other() builds players whose UUIDs fix their skin model and
 * list entry.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.render.CustomNametagRenderer;
import com.mojang.authlib.GameProfile;

import host.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EnumPlayerModelParts;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

/** The title, the nametag, the cape and the inventory watermark. */
class RenderHooksTest extends HostTest {
    /**
     * The local player from the class-wide join.
     */
    static EntityPlayerSP me;

    @BeforeAll
    static void join() {
        me = Host.joinSingleplayer();
    }

    /** Another player; listed ones have a player-list entry. UUID hash 0 gets the default model, 1 the slim one. */
    static EntityOtherPlayerMP other(long id, boolean listed) {
        // For small ids, new UUID(0, id) hashes to id, because UUID.hashCode XORs the two longs
        // and then their halves; ids 0 and 1 therefore pick the two models.
        GameProfile profile = new GameProfile(new UUID(0, id), "P" + id);
        if (listed) {
            mc.func_147114_u().addPlayerInfo(new NetworkPlayerInfo(profile));
        }
        return new EntityOtherPlayerMP(mc.field_71441_e, profile);
    }

    /** Draws the player as the world renderer does; true when its vanilla label was drawn. */
    static boolean render(EntityPlayer p, float partialTicks) {
        GlStateManager.rotations.clear();
        mc.field_71466_p.drawn.clear();
        RendererLivingEntity<?> r = (RendererLivingEntity<?>) mc.func_175598_ae().func_78713_a(p);
        // The counter is read before the draw, so true means this draw added a vanilla label.
        int labels = r.labelsDrawn;
        mc.func_175598_ae().func_147940_a(p, 0, 0, 0, 0, partialTicks);
        return r.labelsDrawn > labels;
    }

    static ResourceLocation bound() {
        return mc.func_110434_K().getBoundTexture();
    }

    @Test
    void hudFramePutsClientNameBack() {
        Display.setTitle("Minecraft 1.8.9");
        Host.frame();
        assertEquals(ExampleMod.CLIENT_NAME, Display.getTitle());
    }

    @Test
    void clientUsersWithin64GetIconLabel() {
        // The local player gets the icon label, its name in brackets drawn with the logo bound,
        // and no vanilla label.
        assertFalse(render(me, 1));
        assertEquals("[Player]", mc.field_71466_p.drawnTexts().toString());
        assertEquals(new ResourceLocation("examplemod", "textures/gui/logo.png"), bound());

        EntityOtherPlayerMP p = other(2, false);
        // At distance 64 a player not yet in KRUTH_USERS gets only the vanilla label.
        p.func_70107_b(0, 0, 64);
        assertTrue(render(p, 1));
        assertTrue(mc.field_71466_p.drawn.isEmpty());
        // In KRUTH_USERS, the icon label replaces the vanilla one at 64, and at 64.5 neither is
        // drawn, so 64 is the inclusive limit.
        CustomNametagRenderer.KRUTH_USERS.add(p.func_110124_au());
        assertFalse(render(p, 1));
        assertEquals("[P2]", mc.field_71466_p.drawnTexts().toString());
        p.func_70107_b(0, 0, 64.5);
        assertFalse(render(p, 1));
        assertTrue(mc.field_71466_p.drawn.isEmpty());
    }

    @Test
    void capeOnlyForListedVisiblePlayersShowingIt() {
        // Ids 0 and 1 cover both skin models; each listed, visible player must get the cape
        // texture and four rotations.
        for (long id = 0; id < 2; id++) {
            render(other(id, true), 1);
            assertEquals(4, GlStateManager.rotations.size());
            assertEquals(new ResourceLocation("examplemod", "textures/capes/cape.png"), bound());
        }
        // Unlisted, invisible, or with the cape part hidden: none of these may draw a cape, so no
        // rotations are recorded.
        render(other(3, false), 1);
        assertTrue(GlStateManager.rotations.isEmpty());
        EntityOtherPlayerMP p = other(4, true);
        p.func_82142_c(true);
        render(p, 1);
        assertTrue(GlStateManager.rotations.isEmpty());
        p.func_82142_c(false);
        p.setModelPartShown(EnumPlayerModelParts.CAPE, false);
        render(p, 1);
        assertTrue(GlStateManager.rotations.isEmpty());
    }

    static void assertSwing(float back, float side) {
        // Each rotation is angle, then axis x, y, z: the back swing about x, the side swing about
        // z, its negation about y, then a half turn about y.
        List<float[]> r = GlStateManager.rotations;
        assertArrayEquals(new float[] {back, 1, 0, 0}, r.get(0), 1e-3F);
        assertArrayEquals(new float[] {side, 0, 0, 1}, r.get(1), 1e-3F);
        assertArrayEquals(new float[] {-side, 0, 1, 0}, r.get(2), 1e-3F);
        assertArrayEquals(new float[] {180, 0, 1, 0}, r.get(3), 1e-3F);
    }

    @Test
    void capeSwingFollowsMovement() {
        // Half a tick toward a cape trailing 0.1 behind, 0.1 aside and 0.2 above the still player.
        EntityOtherPlayerMP p = other(5, true);
        p.field_71094_bP = 0.2;
        p.field_71095_bQ = 0.4;
        p.field_71085_bR = -0.2;
        render(p, 0.5F);
        assertSwing(6 + 5 + 2, -5);

        // Facing 90 and backing into the cape: no back swing; 5 up is cut to 32, then the walking
        // bob (sin(pi/2) * 32 * 0.1) and sneaking add up.
        p = other(6, true);
        // Current and previous values are set equal so the result does not depend on partialTicks.
        p.field_70761_aq = p.field_70760_ar = 90;
        p.field_71091_bM = p.field_71094_bP = -0.1;
        p.field_71096_bN = p.field_71095_bQ = 5;
        p.field_71107_bF = p.field_71109_bG = 0.1F;
        p.field_70141_P = p.field_70140_Q = (float) Math.PI / 12;
        p.func_70095_a(true);
        render(p, 1);
        assertSwing(6 + 32 + 3.2F + 25, 0);
    }

    @Test
    void inventoryGetsWatermarkBottomRight() {
        // The inventory opens over the shared world and one frame is drawn so the watermark can be
        // read from the tessellator's vertices.
        mc.func_147108_a(new GuiInventory(me));
        Host.frame();
        assertTrue(mc.func_110434_K().bindings.contains(new ResourceLocation("examplemod", "textures/gui/kruth.png")));
        // The 427x240 screen gets the 64x64 quad 5 from its right and bottom edges.
        double[][] quad = {{358, 235, 0}, {422, 235, 0}, {422, 171, 0}, {358, 171, 0}};
        // The whole vertex list must equal this one quad: 427 - 5 = 422 and 422 - 64 = 358 across,
        // 240 - 5 = 235 and 235 - 64 = 171 down.
        assertArrayEquals(quad, Tessellator.func_178181_a().func_178180_c().vertices.toArray());
        // Closing the screen keeps the inventory from staying open for later tests in the shared
        // world.
        mc.func_147108_a(null);
    }
}
