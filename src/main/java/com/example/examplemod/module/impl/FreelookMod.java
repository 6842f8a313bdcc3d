/*
 * Lets the camera turn on its own while a held key is down. Enabling the module only subscribes it
 * to the Forge event bus. Each render tick then polls keyBindFreelook, entering the mode on press
 * and leaving it on release. While the mode is active, mouse movement feeds cameraYaw and
 * cameraPitch instead of reaching the game, and each camera setup event is overwritten with those
 * angles. Entering saves field_74320_O and forces it to 1, and leaving puts it back.
 */
package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;

import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

public class FreelookMod extends Module {

    /**
     * Static and registered in the constructor, so the binding exists whether or not the module is
     * enabled.
     */
    public static final KeyBinding keyBindFreelook = new KeyBinding("Freelook", Keyboard.KEY_LMENU, "Kruth Client");

    private boolean active = false;
    private float cameraYaw = 0.0f;
    private float cameraPitch = 0.0f;
    /**
     * The view in use before freelook began, written back by disableFreelook.
     */
    private int previousPerspective = 0;

    public FreelookMod() {
        super("Freelook", "Allows 360 degree camera rotation.", Keyboard.KEY_NONE, Category.RENDER);
        ClientRegistry.registerKeyBinding(keyBindFreelook);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
        // Once unregistered, the tick handler can no longer see the key release, so an active
        // session is ended here to restore the perspective.
        if (active) {
            disableFreelook();
        }
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (mc.field_71439_g == null) return;

        if (GameSettings.func_100015_a(keyBindFreelook)) {
            // Starting needs field_71462_r to be null, so holding the key while a screen is open
            // does nothing; releasing the key ends an active session regardless of screens.
            if (mc.field_71462_r == null && !active) {
                enableFreelook();
            }
        } else {
            if (active) {
                disableFreelook();
            }
        }
    }

    @SubscribeEvent
    public void onMouseInput(MouseEvent event) {
        if (active && mc.field_71462_r == null) {
            // Get sensitivity from Minecraft settings (match vanilla feel)
            float sensitivity = mc.field_71474_y.field_74341_c * 0.6F + 0.2F;
            // Cubing makes small settings finer: with field_74341_c = 0.5, sensitivity is 0.5 and
            // multiplier is 0.125 * 8 = 1.0, so a dx of 10 turns yaw by 1.5 degrees.
            float multiplier = sensitivity * sensitivity * sensitivity * 8.0F;

            // Calculate deltas
            // event.dx and event.dy are raw mouse movements, turned at the game's 0.15 scale
            float dx = event.dx * multiplier * 0.15F; // Apply sensitivity
            float dy = event.dy * multiplier * 0.15F;

            // Update our custom rotation
            cameraYaw += dx;
            // With field_74338_d false the sign of dy is flipped; with true it is kept.
            cameraPitch += dy * (mc.field_71474_y.field_74338_d ? 1 : -1); // Invert Y if needed

            // Clamp pitch
            cameraPitch = MathHelper.func_76131_a(cameraPitch, -89.5F, 89.5F);
            
            // Wrap yaw into [-180, 180]
            while (cameraYaw > 180.0F) {
                // The loop repeats until the value is at most 180, e.g. 200 becomes -160 and 560
                // becomes -160.
                cameraYaw -= 360.0F;
            }
            while (cameraYaw < -180.0F) {
                cameraYaw += 360.0F;
            }

            // Cancelling keeps the movement from also turning the player, so only the camera
            // moves.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        if (active) {
            // The camera's yaw is the entity's yaw plus 180 degrees.
            event.yaw = cameraYaw + 180.0F;
            event.pitch = cameraPitch;
            // Any roll the event carried is discarded while active.
            event.roll = 0.0f;
            // Note: We modify the event's values directly.
        }
    }

    private void enableFreelook() {
        // Saved before being overwritten so that disableFreelook returns to whatever view was in
        // use.
        previousPerspective = mc.field_71474_y.field_74320_O;
        mc.field_71474_y.field_74320_O = 1; // Third person
        
        // Initialize camera with current player rotation
        cameraYaw = mc.field_71439_g.field_70177_z;
        cameraPitch = mc.field_71439_g.field_70125_A;
        
        active = true;
    }

    private void disableFreelook() {
        mc.field_71474_y.field_74320_O = previousPerspective;
        active = false;
    }
}
