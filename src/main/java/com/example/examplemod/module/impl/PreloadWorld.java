package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class PreloadWorld extends Module {
    private int targetRenderDistance;
    private boolean isLoading;
    private int loadTimer;

    public PreloadWorld() {
        super("PreloadWorld", "Gradually loads chunks on join to prevent lag spikes", Keyboard.KEY_NONE, Category.OPTIMIZATION);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        // Turned off midway, the saved distance comes back at once.
        if (isLoading) {
            mc.field_71474_y.field_151451_c = targetRenderDistance;
            isLoading = false;
        }
    }

    @SubscribeEvent
    public void onJoinWorld(EntityJoinWorldEvent event) {
        // Acts only when the setting is above 2. It saves the setting, drops it to 2 and reloads.
        // The tick handler then raises it back one step at a time. A join while loading (a
        // respawn or a new dimension) keeps the target saved first.
        if (event.entity == mc.field_71439_g && mc.field_71474_y.field_151451_c > 2) {
            if (!isLoading) {
                targetRenderDistance = mc.field_71474_y.field_151451_c;
            }
            isLoading = true;
            loadTimer = 0;
            mc.field_71474_y.field_151451_c = 2; // Start small

            mc.field_71438_f.func_72712_a(); // Force reload
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        // Leaving the world midway puts the saved distance back.
        if (event.phase == TickEvent.Phase.START && mc.field_71439_g == null && isLoading) {
            mc.field_71474_y.field_151451_c = targetRenderDistance;
            isLoading = false;
        }
        if (event.phase == TickEvent.Phase.START && mc.field_71439_g != null && isLoading) {
            loadTimer++;

            // Increase distance roughly every second
            if (loadTimer > 20) {
                // The timer must exceed 20, so a step happens every 21 ticks. A target of 12 needs
                // 10 steps, about 210 ticks. No reload is forced on these steps.
                loadTimer = 0;
                int current = mc.field_71474_y.field_151451_c;
                if (current < targetRenderDistance) {
                    mc.field_71474_y.field_151451_c = current + 1;
                } else {
                    // Loading ends only once the current value has reached the saved target.
                    isLoading = false;
                }
            }
        }
    }
}
