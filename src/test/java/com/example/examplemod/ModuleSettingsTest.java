package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.gui.ModernClickGUI;
import com.example.examplemod.gui.SettingsPanel;
import com.example.examplemod.module.impl.DirectionMod;
import com.example.examplemod.module.settings.ModeSetting;

import host.Host;

import net.minecraft.client.gui.GuiScreen;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/**
 * Direction's settings, opened by a right click in the click GUI. The 340x260 modal starts at
 * (43, -10); its rows are 24 px high from y 35 and their controls end at x 368.
 */
class ModuleSettingsTest extends HostTest {

    private static void openSettings() {
        ClickGuiTest.openGui(19);
        ClickGuiTest.clickOn("Directio..", 1, 2, 2);
        assertTrue(ClickGuiTest.shown("DIRECTION"));
    }

    @Test
    void settingsSwitchSlideCycleAndBind() {
        DirectionMod dir = module(DirectionMod.class);
        // No module has a mode setting: this one is row 7, its button's width follows its text.
        ModeSetting mode = new ModeSetting("Mode", "A", "A", "BB", "C");
        dir.addSetting(mode);
        openSettings();

        Host.click(356, 71); // row 1, Show Label
        assertFalse(dir.showLabel.isEnabled());

        Host.press(0, 270, 53); // row 0, Scale 0.5..3: the track is x 268..368
        Host.moveTo(328, 53);
        assertTrue(ClickGuiTest.shown("2.0"));
        assertEquals(2.0, dir.scale.getValue());
        Host.moveTo(420, 53);
        Host.frame();
        Host.release(0, 420, 53);
        Host.moveTo(300, 53);
        Host.frame();
        assertEquals(3.0, dir.scale.getValue());

        Host.click(350, 214); // "A" spans x 352..368
        Host.click(365, 214);
        assertEquals("BB", mode.getMode());
        Host.click(350, 214); // "BB" spans 346..368
        Host.click(365, 214);
        assertEquals("A", mode.getMode());
        dir.settings.remove(mode);

        Host.click(305, 5); // "Bind: NONE" spans x 301..373
        Host.key(Keyboard.KEY_K);
        assertEquals(Keyboard.KEY_K, dir.getKeyCode());
        Host.key(Keyboard.KEY_ESCAPE);
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
        mc.func_147108_a(null);
        boolean on = dir.isToggled();
        Host.key(Keyboard.KEY_K);
        assertEquals(!on, dir.isToggled());

        openSettings();
        Host.click(305, 5); // "Bind: K" is narrower: 319..373
        Host.click(360, 5);
        Host.key(Keyboard.KEY_ESCAPE);
        assertEquals(Keyboard.KEY_NONE, dir.getKeyCode());
        assertTrue(ClickGuiTest.shown("Bind: NONE"));

        // The older settings panel's Escape returns to where it was opened from, too.
        GuiScreen parent = mc.field_71462_r;
        mc.func_147108_a(new SettingsPanel(dir, parent));
        Host.key(Keyboard.KEY_ESCAPE);
        assertSame(parent, mc.field_71462_r);
    }
}
