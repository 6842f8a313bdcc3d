/*
 * Checks five modules that act through rendering. Block outlines work on the highlight event, and
 * item physics swaps the item renderer and draws near items when the world finishes. Name tags add
 * health and gear, and saturation and motion blur work through post effects. Each test joins a
 * fresh singleplayer world, caches its world and render manager, and turns its module on with
 * flip() from WorldModulesTest. Every test flips the module back off at the end, except the one
 * where it turns itself off. Results come from the host's recorders: the last outline box, GL line
 * width and colour, draw counters, drawn texts, and uniforms read reflectively from the active
 * ShaderGroup's passes.
 */
package com.example.examplemod;

import static com.example.examplemod.WorldModulesTest.flip;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.impl.BlockOutlines;
import com.example.examplemod.module.impl.ItemPhysics;
import com.example.examplemod.module.impl.MotionBlur;
import com.example.examplemod.module.impl.NameTags;
import com.example.examplemod.module.impl.SaturationMod;
import com.mojang.authlib.GameProfile;

import host.Host;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderEntityItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.shader.Shader;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.client.shader.ShaderUniform;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.MovingObjectPosition.MovingObjectType;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/** Highlight, item, name-tag and post-effect modules, driven by the host's events. */
class RenderModulesTest extends HostTest {
    EntityPlayerSP player;
    World world;
    RenderManager rm;

    @BeforeEach
    void inWorld() {
        player = Host.joinSingleplayer();
        world = mc.field_71441_e;
        rm = mc.func_175598_ae();
    }

    /** The values of the named uniform in the active post effect's first pass that has it. */
    static float[] uniform(String name) {
        // The pass list is private in ShaderGroup, so it is read by field name; passes without the
        // uniform are skipped, and null means none has it.
        List<Shader> passes = ReflectionHelper.getPrivateValue(ShaderGroup.class, mc.field_71460_t.func_147706_e(), "field_148031_d");
        for (Shader s : passes) {
            ShaderUniform u = s.func_148043_c().func_147991_a(name);
            if (u != null) {
                return u.getValues();
            }
        }
        return null;
    }

    boolean highlight(MovingObjectPosition target) {
        // post() returns true when a handler cancelled the event, which is how a module replacing
        // the vanilla highlight shows.
        return MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(player, target, 1F));
    }

    @Test
    void blockOutlinesReplacesOnlyTheBlockHighlight() {
        BlockOutlines m = module(BlockOutlines.class);
        // Red 51 reads back as 0.2 in the colour array because 51 / 255 = 0.2; width 5 becomes the
        // GL line width.
        m.widthSetting.setValue(5);
        m.redSetting.setValue(51);
        BlockPos pos = new BlockPos(1, 64, 2);
        world.setBlock(pos, new Block());
        // Block x 1 minus this offset 1 gives 0, and the box grows by 0.002 on each side, so it
        // starts at -0.002; y has no offset, so the top 65 becomes 65.002.
        rm.field_78730_l = 1;
        Vec3 hit = new Vec3(1, 64, 2);
        flip(m);
        assertTrue(highlight(new MovingObjectPosition(MovingObjectType.BLOCK, hit, pos)));
        AxisAlignedBB box = RenderGlobal.lastOutline;
        assertEquals(-0.002, box.field_72340_a, 1e-9);
        assertEquals(65.002, box.field_72337_e, 1e-9);
        assertEquals(5F, GL11.lineWidth);
        assertArrayEquals(new float[] {0.2F, 0F, 1F, 1F}, GL11.color);
        // Only block hits are replaced: a miss and an entity hit leave the event uncancelled.
        assertFalse(highlight(new MovingObjectPosition(MovingObjectType.MISS, hit, pos)));
        assertFalse(highlight(new MovingObjectPosition(player, hit)));
        // Like a fence, this block sets its bounds for a position before its box is read.
        world.setBlock(pos, new Block() {
            double top = 1;

            @Override
            public void func_180654_a(World w, BlockPos p) {
                top = 1.5;
            }

            @Override
            public AxisAlignedBB func_180646_a(World w, BlockPos p) {
                return new AxisAlignedBB(1, 64, 2, 2, 64 + top, 3);
            }
        });
        // The top must be 64 + 1.5 + 0.002 = 65.502, which holds only if func_180654_a ran before
        // func_180646_a read the box.
        assertTrue(highlight(new MovingObjectPosition(MovingObjectType.BLOCK, hit, pos)));
        assertEquals(65.502, RenderGlobal.lastOutline.field_72337_e, 1e-9);
        flip(m);
        // Once off, the module no longer cancels a block highlight.
        assertFalse(highlight(new MovingObjectPosition(MovingObjectType.BLOCK, hit, pos)));
    }

    @Test
    void itemPhysicsSwapsTheItemRendererAndDrawsNearItems() {
        ItemPhysics m = module(ItemPhysics.class);
        // The vanilla renderer is kept to check it is not used while the module is on and is put
        // back when it is off.
        RenderEntityItem vanilla = (RenderEntityItem) rm.field_78729_o.get(EntityItem.class);
        EntityItem near = new EntityItem(world, 10, 0, 0, new ItemStack(new Item()));
        world.func_72838_d(near);
        // Of this item and the one 10 blocks away, the count must rise by exactly one at world
        // end, so only one item is drawn.
        world.func_72838_d(new EntityItem(world, 100, 0, 0, new ItemStack(new Item())));
        flip(m);
        assertNotSame(vanilla, rm.field_78729_o.get(EntityItem.class));
        // Drawing the near item through the render manager must leave the vanilla renderer's draw
        // count at 0.
        rm.func_147940_a(near, 0, 0, 0, 0F, 1F);
        assertEquals(0, vanilla.drawCount);
        int drawn = mc.func_175599_af().itemsDrawn;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1F));
        assertEquals(drawn + 1, mc.func_175599_af().itemsDrawn);
        flip(m);
        assertSame(vanilla, rm.field_78729_o.get(EntityItem.class));
        // Once off, the event draws nothing more and the count stays at drawn + 1.
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1F));
        assertEquals(drawn + 1, mc.func_175599_af().itemsDrawn);
    }

    @Test
    void nameTagsShowHealthBandAndGearOfOtherPlayersOnly() {
        NameTags m = module(NameTags.class);
        EntityOtherPlayerMP other = new EntityOtherPlayerMP(world, new GameProfile(UUID.randomUUID(), "Steve"));
        ItemStack stack = new ItemStack(new Item());
        // The same stack placed in three inventory slots accounts for the 3 items each draw must
        // render.
        other.field_71071_by.field_70462_a[0] = stack;
        other.field_71071_by.field_70460_b[0] = stack;
        other.field_71071_by.field_70460_b[3] = stack;
        // The tags expect 2.5 added to each health: 8 gives 10.5, shown as 11; 7.5 gives 10; 2.5
        // gives 5; and the colour code moves from §a to §e to §c across them.
        other.func_110149_m(2.5F);
        flip(m);
        String[] tags = {"Steve\u00a7a 11HP", "Steve\u00a7e 10HP", "Steve\u00a7c 5HP"};
        float[] health = {8F, 7.5F, 2.5F};
        for (int i = 0; i < 3; i++) {
            other.func_70606_j(health[i]);
            Host.frame();
            int items = mc.func_175599_af().itemsDrawn;
            rm.func_147940_a(other, 0, 0, 0, 0F, 1F);
            assertEquals(tags[i], mc.field_71466_p.drawnTexts().get(0));
            assertEquals(items + 3, mc.func_175599_af().itemsDrawn);
        }
        // While tags are on, neither skin renderer may draw its vanilla label for the other
        // player.
        assertEquals(0, rm.getSkinMap().get("default").labelsDrawn + rm.getSkinMap().get("slim").labelsDrawn);
        Host.frame();
        // The local player must get no health tag.
        rm.func_147940_a(player, 0, 0, 0, 0F, 1F);
        assertFalse(String.join(",", mc.field_71466_p.drawnTexts()).contains("HP"));
        flip(m);
    }

    @Test
    void saturationKeepsItsUniformEqualToTheSetting() {
        SaturationMod m = module(SaturationMod.class);
        m.saturation.setValue(2.5);
        flip(m);
        // Turning it on loads the mod's saturation shader as the active post effect.
        assertEquals("examplemod:shaders/post/saturation.json", mc.field_71460_t.func_147706_e().func_148022_b());
        // The value is read after a tick each time, so a changed setting must reach the uniform
        // within one tick.
        Host.ticks(1);
        assertEquals(2.5F, uniform("Saturation")[0]);
        m.saturation.setValue(0.5);
        Host.ticks(1);
        assertEquals(0.5F, uniform("Saturation")[0]);
        // Even after func_181022_b on the entity renderer, one tick must leave the uniform at the
        // setting.
        mc.field_71460_t.func_181022_b();
        Host.ticks(1);
        assertEquals(0.5F, uniform("Saturation")[0]);
        flip(m);
        assertNull(mc.field_71460_t.func_147706_e());
        // Off clears the post effect and unregisters the module from the event bus.
        assertFalse(MinecraftForge.EVENT_BUS.isRegistered(m));
    }

    @Test
    void saturationTurnsItselfOffWhenItCannotLoad() {
        SaturationMod m = module(SaturationMod.class);
        // With field_148824_g false while it turns on, the effect cannot load; the flag is
        // restored at once for later tests, and the module must have turned itself off with
        // nothing loaded or registered.
        OpenGlHelper.field_148824_g = false;
        flip(m);
        OpenGlHelper.field_148824_g = true;
        assertFalse(m.isToggled());
        assertFalse(MinecraftForge.EVENT_BUS.isRegistered(m));
        assertNull(mc.field_71460_t.func_147706_e());
    }

    @Test
    void motionBlurSetsPhosphorEachFrameAndClearsWhenOff() {
        MotionBlur m = module(MotionBlur.class);
        m.amount.setValue(0.5);
        flip(m);
        // Motion blur uses the vanilla motion_blur shader, and the value is read after a frame
        // each time; only the first three Phosphor values are compared, each equal to the amount.
        assertEquals("minecraft:shaders/post/motion_blur.json", mc.field_71460_t.func_147706_e().func_148022_b());
        Host.frame();
        assertArrayEquals(new float[] {0.5F, 0.5F, 0.5F}, Arrays.copyOf(uniform("Phosphor"), 3));
        m.amount.setValue(0.9);
        Host.frame();
        assertEquals(0.9F, uniform("Phosphor")[2]);
        flip(m);
        assertNull(mc.field_71460_t.func_147706_e());
    }
}
