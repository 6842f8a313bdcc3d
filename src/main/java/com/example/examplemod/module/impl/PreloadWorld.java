package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class PreloadWorld extends Module {
    private int targetRenderDistance;
    private boolean isLoading;
    private int loadTimer;

    public PreloadWorld() {
        super("PreloadWorld", "Gradually loads chunks on join to prevent lag spikes", 0, Category.OPTIMIZATION);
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
    public void onJoinWorld(EntityJoinWorldEvent event) {
        // Acts only when the setting is above 2. It saves the setting, drops it to 2 and reloads.
        // The tick handler then raises it back one step at a time.
        if (event.entity == mc.field_71439_g && mc.field_71474_y.field_151451_c > 2) {
            targetRenderDistance = mc.field_71474_y.field_151451_c;
            isLoading = true;
            loadTimer = 0;
            mc.field_71474_y.field_151451_c = 2; // Start small

            mc.field_71438_f.func_72712_a(); // Force reload
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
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
