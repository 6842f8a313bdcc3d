/*
 * Zooms smoothly while the C key is held. Each client tick sets a target divisor, which is
 * maxZoomLevel times the scroll factor while held and 1 otherwise, and moves the current divisor
 * 35% of the way toward it. Every FOV update divides the game's FOV by the current divisor. While
 * zooming, the mouse wheel adjusts the scroll factor and its event is cancelled. Enable and
 * disable reset the state and register or unregister with the Forge bus.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class ZoomMod extends Module {

    public boolean scrollZoom = true;
    public float maxZoomLevel = 4.0f;

    /**
     * Read straight from the keyboard rather than a key binding, so rebinding in the game's
     * settings does not move it.
     */
    private boolean isZooming = false;

    /**
     * Multiplies maxZoomLevel. It is clamped to 1 through 10 in steps of 0.5 and reset to 1 when
     * the key is released, so each zoom starts at 4x.
     */
    private float currentScrollFactor = 1.0f;

    /**
     * 1 means no zoom; a divisor of 4 turns an FOV of 70 into 17.5.
     */
    private float currentFovDivisor = 1.0f;
    private float targetFovDivisor = 1.0f;

    private final int zoomKey = Keyboard.KEY_C;

    public ZoomMod() {
        super("Zoom", "Simple smooth zoom.", Keyboard.KEY_NONE, Category.RENDER);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
        currentFovDivisor = 1.0f;
        targetFovDivisor = 1.0f;
        currentScrollFactor = 1.0f;
        isZooming = false;
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        currentFovDivisor = 1.0f;
        targetFovDivisor = 1.0f;
        isZooming = false;
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && mc.field_71439_g != null) {

            boolean keyDown = Keyboard.isKeyDown(zoomKey);

            if (keyDown && !isZooming) {
                isZooming = true;
            } else if (!keyDown && isZooming) {
                isZooming = false;
                currentScrollFactor = 1.0f;
            }

            // Determine Target
            if (isZooming) {
                targetFovDivisor = this.maxZoomLevel * currentScrollFactor;
            } else {
                targetFovDivisor = 1.0f;
            }

            // Simple Lerp animation (0.35f smoothing factor - adjust for speed)
            // The closer to 1.0, the faster it snaps. The closer to 0.0, the slower/slide-y
            // it is.
            currentFovDivisor = lerp(currentFovDivisor, targetFovDivisor, 0.35f);
        }
    }

    @SubscribeEvent
    public void onFOVUpdate(FOVUpdateEvent event) {
        // While the current divisor is 1, the FOV passes through unchanged.
        event.newfov /= currentFovDivisor;
    }

    @SubscribeEvent
    public void onMouseInput(MouseEvent event) {
        if (!scrollZoom || !isZooming) {
            return;
        }

        int dWheel = event.dwheel;
        if (dWheel != 0) {
            event.setCanceled(true); // Stop scrolling hotbar

            if (dWheel > 0) {
                // Each wheel notch moves the factor by 0.5, so with maxZoomLevel 4 the divisor
                // ranges from 4 (factor 1) to 40 (factor 10).
                currentScrollFactor += 0.5f; // Zoom in more
            } else {
                currentScrollFactor -= 0.5f; // Zoom out
            }

            // Clamp factor so we don't invert or go crazy
            if (currentScrollFactor < 1.0f)
                currentScrollFactor = 1.0f;
            if (currentScrollFactor > 10.0f)
                currentScrollFactor = 10.0f;
        }
    }

    // Helper for smooth animation
    private float lerp(float start, float end, float step) {
        return start + ((end - start) * step);
    }
}
