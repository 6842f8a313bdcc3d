/*
 * Tests three view modules in a fresh singleplayer world: a camera turned by the mouse while left
 * Alt is held, a zoom on C deepened by the wheel, and an FOV reset controlled by per-cause flags.
 * FOV results are read by posting an FOVUpdateEvent and taking its newfov, and camera angles by
 * posting a CameraSetup event, so the checks see exactly what the handlers did. A listener counts
 * MouseInputEvents to show when a module swallows mouse input. Each test switches its module on
 * with WorldModulesTest.flip and switches it off again before its end.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.examplemod.module.impl.FreelookMod;
import com.example.examplemod.module.impl.NoFovMod;
import com.example.examplemod.module.impl.ZoomMod;

import host.Host;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The camera and FOV modules, driven by keys, mouse, ticks and frames in game. */
class ViewModulesTest extends HostTest {
    EntityPlayerSP player;
    /** Mouse events that got past MouseEvent (not canceled). */
    int mouseInputs;

    /**
     * JUnit makes a new instance for each test, so each listener registered here counts into its
     * own instance's mouseInputs, starting at 0. Listeners from earlier tests stay on the bus but
     * update their old instances.
     */
    @BeforeEach
    void inWorld() {
        player = Host.joinSingleplayer();
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void on(InputEvent.MouseInputEvent e) {
                mouseInputs++;
            }
        });
    }

    float fov(float fov) {
        // newfov starts as the given value, so if no handler changes it the input comes back
        // unchanged.
        FOVUpdateEvent e = new FOVUpdateEvent(player, fov);
        MinecraftForge.EVENT_BUS.post(e);
        return e.newfov;
    }

    @Test
    void freelookTurnsItsOwnCameraInThirdPersonWhileAltHeld() {
        FreelookMod m = module(FreelookMod.class);
        WorldModulesTest.flip(m);
        player.field_70177_z = 10F;
        player.field_70125_A = 5F;
        // Left Alt is KEY_LMENU. One frame is enough to switch field_74320_O to 1, and releasing
        // the key brings it back to 0 on the next frame.
        Host.keyDown(Keyboard.KEY_LMENU);
        Host.frame();
        assertEquals(1, mc.field_71474_y.field_74320_O);
        Host.moveBy(30, 10);
        // The module takes the 30, 10 movement: no MouseInputEvent gets through while Alt is held.
        assertEquals(0, mouseInputs);
        // The game gives the camera the entity's yaw plus 180; the mouse turns at the game's 0.15 scale.
        EntityViewRenderEvent.CameraSetup cam = new EntityViewRenderEvent.CameraSetup(player, 1, 190F, 5F, 3F);
        MinecraftForge.EVENT_BUS.post(cam);
        assertEquals("194.5 3.5 0.0", cam.yaw + " " + cam.pitch + " " + cam.roll);
        Host.keyUp(Keyboard.KEY_LMENU);
        Host.frame();
        assertEquals(0, mc.field_71474_y.field_74320_O);
        Host.moveBy(30, 10);
        // With Alt up, the same movement reaches the listener once.
        assertEquals(1, mouseInputs);
        WorldModulesTest.flip(m);
    }

    @Test
    void zoomEasesInOnCAndTheWheelDeepensItWithinBounds() {
        ZoomMod m = module(ZoomMod.class);
        WorldModulesTest.flip(m);
        // The expected values fit the zoom moving 35% of the way to its target each tick. Going
        // from 1 toward 4, one tick gives 1 + 0.35 × 3 = 2.05, read back as fov 1 / 2.05. After 60
        // ticks it sits at 4, which is fov 0.25.
        Host.keyDown(Keyboard.KEY_C);
        Host.ticks(1);
        assertEquals(1 / 2.05F, fov(1F), 1e-4);
        Host.ticks(60);
        assertEquals(0.25F, fov(1F), 1e-4);
        // Wheel up while zoomed is swallowed, with no MouseInputEvent, and moves the factor from 4
        // to 6, which is fov 1/6.
        Host.wheel(100, 100, 120);
        assertEquals(0, mouseInputs);
        Host.ticks(60);
        assertEquals(1 / 6F, fov(1F), 1e-4);
        // Five notches down end at 4, not lower.
        for (int i = 0; i < 5; i++) {
            Host.wheel(100, 100, -120);
        }
        Host.ticks(60);
        assertEquals(0.25F, fov(1F), 1e-4);
        // Thirty notches up end at 40, fov 1/40, the highest factor the test expects.
        for (int i = 0; i < 30; i++) {
            Host.wheel(100, 100, 120);
        }
        Host.ticks(60);
        assertEquals(1 / 40F, fov(1F), 1e-4);
        Host.keyUp(Keyboard.KEY_C);
        // One tick of easing out from 40 toward 1 gives 40 − 0.35 × 39 = 26.35. The wheel now
        // passes through, as mouseInputs shows.
        Host.ticks(1);
        assertEquals(1 / 26.35F, fov(1F), 1e-4);
        Host.wheel(100, 100, 120);
        assertEquals(1, mouseInputs);
        Host.ticks(60);
        assertEquals(1F, fov(1F), 1e-4);
        // Holding C again goes back to 4, not to the 40 left before, so the wheel level does not
        // carry over between zooms.
        Host.keyDown(Keyboard.KEY_C);
        Host.ticks(60);
        assertEquals(0.25F, fov(1F), 1e-4);
        Host.keyUp(Keyboard.KEY_C);
        WorldModulesTest.flip(m);
    }

    @Test
    void noFovResetsChangesAsItsFlagsSay() {
        NoFovMod m = module(NoFovMod.class);
        WorldModulesTest.flip(m);
        // Before any flag is changed, both a rise (1.15) and a drop (0.9) come back as 1.
        assertEquals(1F, fov(1.15F));
        assertEquals(1F, fov(0.9F));
        // While an item is in use, the 0.7 follows disableBowFov: it is reset while the flag is on
        // and kept once the flag is false.
        player.setUsingItem(true);
        assertEquals(1F, fov(0.7F));
        m.disableBowFov = false;
        assertEquals(0.7F, fov(0.7F));
        player.setUsingItem(false);
        // With no item in use, 0.9 follows disableSpeedFov and 1.15 follows disableSprintFov, so
        // clearing the first lets 0.9 through while 1.15 is still reset.
        m.disableSpeedFov = false;
        assertEquals(0.9F, fov(0.9F));
        assertEquals(1F, fov(1.15F));
        m.disableSprintFov = false;
        assertEquals(1.15F, fov(1.15F));
        // staticFovMode gives 90 / 70, about 1.286, even for an input of 0.7.
        m.staticFovMode = true;
        assertEquals(90F / 70F, fov(0.7F));
        // Once the module is off, it leaves newfov as given.
        WorldModulesTest.flip(m);
        assertEquals(0.7F, fov(0.7F));
    }
}
