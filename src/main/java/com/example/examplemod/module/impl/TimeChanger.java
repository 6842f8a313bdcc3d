/*
 * Holds the client world's time at a chosen value. While enabled, the module is registered on the
 * Forge event bus, and at the start of every render tick it writes the Time setting into the
 * loaded world. Disabling unregisters it, so the writes stop.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.NumberSetting;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class TimeChanger extends Module {

    public NumberSetting timeSetting = new NumberSetting("Time", 18000.0, 0.0, 24000.0, 500.0);

    public TimeChanger() {
        super("TimeChanger", "Changes the client-side world time.", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(timeSetting);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Skipping the END phase means the value is written once per frame rather than twice.
        if (mc.field_71441_e == null || event.phase != TickEvent.Phase.START) {
            return;
        }

        // The setting's double is truncated to a whole number, so 18000.0 becomes 18000.
        long customTime = (long) timeSetting.getValue();

        mc.field_71441_e.func_72877_b(customTime);
    }
}
