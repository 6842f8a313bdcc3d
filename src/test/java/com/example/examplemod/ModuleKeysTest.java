/*
 * Checks that key and mouse input in a singleplayer world reaches the client's modules and the
 * mod's two menu keys, and that modules get events only while on. Probe is a test module that adds
 * itself to ModuleManager's shared list when built and registers on the event bus when enabled; it
 * records the mouse buttons it gets and counts player ticks. module(...) and toggle(...) come from
 * the shared base class, and key and click calls go through the host's input.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.GuiFriendMenu;
import com.example.examplemod.gui.GuiGames;
import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.ModuleManager;
import com.example.examplemod.module.impl.FullBright;
import com.example.examplemod.module.impl.Stopwatch;
import com.example.examplemod.module.impl.ToggleSprintMod;

import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** Keys and mouse presses in game reach the modules; modules get events while on. */
class ModuleKeysTest extends HostTest {

    /** A module in the client's list that keeps its clicks and ticks, and registers itself too. */
    static class Probe extends Module {
        /**
         * Buttons in arrival order; a right click and then a left click must record [1, 0].
         */
        final List<Integer> clicks = new ArrayList<>();
        int ticks;

        Probe() {
            super("Probe", "", Keyboard.KEY_NONE, Category.PLAYER);
            // Joining the shared list makes the client hand it keys and clicks like any built-in
            // module.
            ModuleManager.getModules().add(this);
        }

        @Override
        public void onEnable() {
            // This registration comes before super.onEnable(); the tick test counts on each event
            // still arriving once after it.
            MinecraftForge.EVENT_BUS.register(this);
            super.onEnable();
        }

        @Override
        public void onMouseClick(int button) {
            clicks.add(button);
        }

        @SubscribeEvent
        public void onTick(TickEvent.PlayerTickEvent event) {
            // Player ticks come in START and END phases, so one game tick adds 2.
            ticks++;
        }
    }

    @Test
    void keysInGameToggleModulesAndOpenMenus() {
        Host.joinSingleplayer();
        FullBright bright = module(FullBright.class);
        Stopwatch watch = module(Stopwatch.class);
        // With Stopwatch on FullBright's key, one press must toggle every module bound to that
        // key, not only the first.
        watch.setKeyCode(Keyboard.KEY_B); // FullBright's default key
        Host.keyDown(Keyboard.KEY_B);
        assertTrue(bright.isToggled() && watch.isToggled());
        // FullBright on sets field_74333_Y to 100.
        assertEquals(100F, mc.field_71474_y.field_74333_Y);
        // Release toggles nothing, so only the key-down counts and the next full press turns both
        // off.
        Host.keyUp(Keyboard.KEY_B);
        assertTrue(bright.isToggled() && watch.isToggled());
        Host.key(Keyboard.KEY_B);
        assertFalse(bright.isToggled() || watch.isToggled());

        Host.key(Keyboard.KEY_RSHIFT);
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
        mc.func_147108_a(null);
        Host.key(Keyboard.KEY_G);
        assertInstanceOf(GuiFriendMenu.class, mc.field_71462_r);
        mc.func_147108_a(null);
        Host.key(Keyboard.KEY_X);
        assertInstanceOf(GuiGames.class, mc.field_71462_r);
        mc.func_147108_a(null);
        // With both menus on G the friend menu opens, and then the games menu finds a screen open.
        ExampleMod.gamesMenuKey.func_151462_b(Keyboard.KEY_G);
        Host.key(Keyboard.KEY_G);
        assertInstanceOf(GuiFriendMenu.class, mc.field_71462_r);
        // The X bind is restored and the screen closed so later tests see the default keys and no
        // open menu.
        ExampleMod.gamesMenuKey.func_151462_b(Keyboard.KEY_X);
        mc.func_147108_a(null);
    }

    @Test
    void mousePressesInGameReachToggledModules() {
        Host.joinSingleplayer();
        module(FullBright.class);
        Probe probe = new Probe();
        // This click comes before the probe is on and must not be recorded.
        Host.click(10, 10);
        toggle(probe);
        Host.rightClick(10, 10);
        Host.click(10, 10);
        assertEquals(Arrays.asList(1, 0), probe.clicks);
        // The probe stays in the shared list, so its bind is cleared to keep later key presses
        // from toggling it.
        probe.setKeyCode(Keyboard.KEY_NONE);
    }

    @Test
    void modulesGetTheirEventsOnlyWhileOn() {
        EntityPlayerSP player = Host.joinSingleplayer();
        ToggleSprintMod sprint = module(ToggleSprintMod.class);
        Probe probe = new Probe();
        player.field_70701_bs = 1; // moving forward
        Host.ticks(1);
        // Forward input alone does not sprint while ToggleSprintMod is off.
        assertFalse(player.func_70051_ag());
        // The probe takes F12 so the same toggle switches it along with sprint.
        probe.setKeyCode(Keyboard.KEY_F12);
        toggle(sprint); // both on F12
        Host.ticks(1);
        assertTrue(player.func_70051_ag());
        assertEquals(2, probe.ticks); // START and END once each, though it registered twice

        toggle(sprint);
        // Sprinting is cleared by hand, so the next tick shows the module, now off, no longer sets
        // it, and the probe, also off, counts no ticks.
        player.func_70031_b(false);
        Host.ticks(1);
        assertFalse(player.func_70051_ag());
        assertEquals(2, probe.ticks);
    }
}
