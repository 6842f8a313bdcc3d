/*
 * Turns cloud rendering off while enabled and, at the start of each render tick, sets the loaded
 * world's rain and thunder strength to zero so no weather is drawn. onEnable saves the cloud
 * setting before overwriting it and onDisable writes it back, so the two must run in pairs.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class ReduceSky extends Module {
    private int previousCloudSetting;

    public ReduceSky() {
        super("ReduceSky", "Disables clouds and weather rendering to boost FPS", Keyboard.KEY_NONE, Category.OPTIMIZATION);
    }

    @Override
    public void onEnable() {
        // This has to be read before the next line, or onDisable would restore 0 instead of the
        // user's choice.
        previousCloudSetting = mc.field_71474_y.field_74345_l;
        mc.field_71474_y.field_74345_l = 0; // 0 = Clouds OFF
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        mc.field_71474_y.field_74345_l = previousCloudSetting;
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Only run if in-game
        if (mc.field_71441_e == null) return;

        if (event.phase == TickEvent.Phase.START) {
            // Force a clear sky every frame
            mc.field_71441_e.func_72894_k(0.0F); // Rain strength 0
            mc.field_71441_e.func_147442_i(0.0F); // Thunder strength 0
        }
    }
}
