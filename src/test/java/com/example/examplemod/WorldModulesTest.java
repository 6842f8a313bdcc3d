/*
 * Checks, in a fresh singleplayer world, what each world module sets in the game settings or the
 * client world when switched on, and what it puts back when switched off. Each test writes known
 * starting values into s, flips the module with flip(), and reads the values back. Where a change
 * needs a renderer reload, the test counts reloads through reloadCount. Where a module must keep
 * acting while on, the test runs a frame or ticks between setting a value and reading it.
 * ViewModulesTest uses flip as well.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.module.Module;
import com.example.examplemod.module.impl.FpsBoost;
import com.example.examplemod.module.impl.FullBright;
import com.example.examplemod.module.impl.LessAnimations;
import com.example.examplemod.module.impl.PreloadWorld;
import com.example.examplemod.module.impl.ReduceSky;
import com.example.examplemod.module.impl.RenderDistance;
import com.example.examplemod.module.impl.TimeChanger;

import host.Host;

import net.minecraft.client.settings.GameSettings;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The settings and world state the world modules change while on. */
class WorldModulesTest extends HostTest {
    /**
     * The game settings object, taken again after each join; the tests write to it directly.
     */
    GameSettings s;

    @BeforeEach
    void inWorld() {
        Host.joinSingleplayer();
        s = mc.field_71474_y;
    }

    /** Toggles the module in game, leaving its own key as it was. */
    static void flip(Module m) {
        // The key code is saved before toggle and written back after it, so whatever toggle does
        // to the key does not carry into later tests.
        int key = m.getKeyCode();
        toggle(m);
        m.setKeyCode(key);
    }

    @Test
    void fullBrightRaisesGammaAndRestoresItOrOne() {
        FullBright m = module(FullBright.class);
        s.field_74333_Y = 0.4F;
        flip(m);
        // Switching on sets field_74333_Y to 100, and switching off restores the 0.4 held at
        // switch-on.
        assertEquals(100F, s.field_74333_Y);
        flip(m);
        assertEquals(0.4F, s.field_74333_Y);
        // A saved 0 is not restored as 0: after on and off, the field reads 1.
        s.field_74333_Y = 0F;
        flip(m);
        flip(m);
        assertEquals(1F, s.field_74333_Y);
    }

    @Test
    void renderDistanceDropsToTwoAndReloads() {
        RenderDistance m = module(RenderDistance.class);
        s.field_151451_c = 12;
        int reloads = mc.field_71438_f.reloadCount;
        // Each flip reloads the renderer once: 12 drops to 2 when on, returns to 12 when off, and
        // reloadCount rises by one per flip.
        flip(m);
        assertEquals(2, s.field_151451_c);
        assertEquals(reloads + 1, mc.field_71438_f.reloadCount);
        flip(m);
        assertEquals(12, s.field_151451_c);
        assertEquals(reloads + 2, mc.field_71438_f.reloadCount);
    }

    @Test
    void lessAnimationsStopsBobbingAndParticles() {
        LessAnimations m = module(LessAnimations.class);
        s.field_74336_f = true;
        s.field_74362_aa = 1;
        flip(m);
        assertFalse(s.field_74336_f);
        assertEquals(2, s.field_74362_aa);
        flip(m);
        assertTrue(s.field_74336_f);
        assertEquals(1, s.field_74362_aa);
    }

    @Test
    void reduceSkyHidesCloudsAndClearsWeatherEachFrame() {
        ReduceSky m = module(ReduceSky.class);
        s.field_74345_l = 2;
        flip(m);
        assertEquals(0, s.field_74345_l);
        // Both world values are set after switch-on and read 0 after one frame, so the module
        // clears them every frame while on, not only when it is switched on.
        mc.field_71441_e.func_72894_k(1F);
        mc.field_71441_e.func_147442_i(0.8F);
        Host.frame();
        assertEquals(0F, mc.field_71441_e.func_72867_j(1F));
        assertEquals(0F, mc.field_71441_e.func_72819_i(1F));
        flip(m);
        assertEquals(2, s.field_74345_l);
        // Once the module is off, a value set to 1 survives a frame.
        mc.field_71441_e.func_72894_k(1F);
        Host.frame();
        assertEquals(1F, mc.field_71441_e.func_72867_j(1F));
    }

    @Test
    void fpsBoostLowersGraphicsAndRestoresThem() {
        FpsBoost m = module(FpsBoost.class);
        s.field_151451_c = 12;
        int reloads = mc.field_71438_f.reloadCount;
        flip(m);
        // The six fields in settings() order read 6 2 false 0 0 false while on, and 12 0 true 2 2
        // true once off, with one reload per flip.
        assertEquals("6 2 false 0 0 false", settings());
        assertEquals(reloads + 1, mc.field_71438_f.reloadCount);
        flip(m);
        assertEquals("12 0 true 2 2 true", settings());
        assertEquals(reloads + 2, mc.field_71438_f.reloadCount);
        // Starting at 4, below the 6 the module sets, the distance stays 4, so it is lowered but
        // never raised.
        s.field_151451_c = 4;
        flip(m);
        assertEquals(4, s.field_151451_c);
        // Switched off again so the module does not stay on for later tests.
        flip(m);
    }

    String settings() {
        return s.field_151451_c + " " + s.field_74362_aa + " " + s.field_74347_j + " " + s.field_74345_l + " "
                + s.field_74348_k + " " + s.field_181151_V;
    }

    @Test
    void preloadWorldClimbsBackOneStepEvery21Ticks() {
        PreloadWorld m = module(PreloadWorld.class);
        flip(m);
        s.field_151451_c = 5;
        int reloads = mc.field_71438_f.reloadCount;
        // Joining drops 5 to 2 with one reload. The climb then adds 1 at ticks 21, 42 and 63 after
        // the join and stops at the target 5, so 100 more ticks change nothing.
        Host.joinSingleplayer();
        assertEquals(2, s.field_151451_c);
        assertEquals(reloads + 1, mc.field_71438_f.reloadCount);
        Host.ticks(20);
        assertEquals(2, s.field_151451_c);
        Host.ticks(1);
        assertEquals(3, s.field_151451_c);
        Host.ticks(42);
        assertEquals(5, s.field_151451_c);
        Host.ticks(100);
        assertEquals(5, s.field_151451_c);
        s.field_151451_c = 2;
        // Joining with the distance already at 2 changes nothing and costs no reload: reloadCount
        // is still one above where it started.
        Host.joinSingleplayer();
        assertEquals(2, s.field_151451_c);
        assertEquals(reloads + 1, mc.field_71438_f.reloadCount);

        // A respawn midway keeps the first target; leaving the world midway puts it back.
        s.field_151451_c = 5;
        // This join, one step of 21 ticks (2 → 3) and a second join: the target stays 5, not the 3
        // in place at the second join, and 84 ticks reach it.
        Host.joinSingleplayer();
        Host.ticks(21);
        Host.joinSingleplayer();
        Host.ticks(84);
        assertEquals(5, s.field_151451_c);
        Host.joinSingleplayer();
        // Leaving right after a join, while the distance is lowered, puts 5 back by the next tick.
        Host.leaveWorld();
        Host.ticks(1);
        assertEquals(5, s.field_151451_c);
        flip(m);
    }

    @Test
    void timeChangerSetsWorldTimeEachFrame() {
        TimeChanger m = module(TimeChanger.class);
        // The target time is set through timeSetting before the module is switched on.
        m.timeSetting.setValue(6000);
        flip(m);
        Host.frame();
        assertEquals(6000L, mc.field_71441_e.func_72820_D());
        // A time of 100 set between frames is overwritten on the next frame while the module is
        // on, and left at 100 once it is off.
        mc.field_71441_e.func_72877_b(100L);
        Host.frame();
        assertEquals(6000L, mc.field_71441_e.func_72820_D());
        flip(m);
        mc.field_71441_e.func_72877_b(100L);
        Host.frame();
        assertEquals(100L, mc.field_71441_e.func_72820_D());
    }
}
