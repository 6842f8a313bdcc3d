package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;

public class NoFovMod extends Module {

    // --- Settings ---

    // Remove FOV when Walking/Sprinting
    public boolean disableSprintFov = true;

    // Remove FOV when affected by Speed effect
    public boolean disableSpeedFov = true;

    // Remove FOV when charging a Bow
    public boolean disableBowFov = true;

    // Constant FOV (Overrides everything else if enabled)
    public boolean staticFovMode = false;

    // Target FOV used by the constant mode
    public float staticFovValue = 90.0F;

    public NoFovMod() {
        super("No FOV", "Prevents field of view changes from speed, sprinting, or bows.", Keyboard.KEY_NONE, Category.RENDER);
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
    public void onFOVUpdate(FOVUpdateEvent event) {
        // The multiplier is target / base setting. A base of 70 and a target of 90 give 1.2857.
        // Because of the return, the three disable flags are ignored in this mode.
        if (staticFovMode) {
            // Lock the FOV to the static value (divided by user's base setting)
            float baseFov = mc.field_71474_y.field_74334_X;
            // Prevent division by zero if base is 0
            if (baseFov == 0) baseFov = 1;

            // We override the "new fov" calculation
            // Logic: newFov = (targetFov / baseFov)
            event.newfov = staticFovValue / baseFov;
            return;
        }

        float fovMultiplier = event.newfov;

        // Vanilla logic:
        // > 1.0 = Zooming Out (Speed, Sprinting)
        // < 1.0 = Zooming In (Bow)
        // = 1.0 = Normal

        // --- Sprint and speed ---
        // If we are zooming out (FOV increasing), force it to 1.0 (Normal FOV)
        boolean isZoomingOut = fovMultiplier > 1.0f;
        boolean isZoomingIn = fovMultiplier < 1.0f;

        if (isZoomingOut) {
            // Either flag alone resets any multiplier above 1, so sprint and speed cannot be
            // turned off separately.
            if (disableSprintFov || disableSpeedFov) {
                // We treat both Sprint and Speed as "zooming out" sources in vanilla MC
                // Resetting the multiplier here covers both cases.
                event.newfov = 1.0f;
            }
        }

        // A multiplier of exactly 1.0 is neither in nor out and passes unchanged.
        if (isZoomingIn) {
            boolean isUsingItem = mc.field_71439_g.func_71039_bw();

            // --- Bow zoom ---
            if (disableBowFov && isUsingItem) {
                event.newfov = 1.0f;
            }

            // If multiplier < 1.0 but we are NOT using an item,
            // the change comes from movement effects.
            if (disableSpeedFov && !isUsingItem) {
                // Together with the check above, any multiplier below 1 is reset when the bow flag
                // is set and an item is in use, or when the speed flag is set and no item is in
                // use.
                event.newfov = 1.0f;
            }
        }
    }
}
