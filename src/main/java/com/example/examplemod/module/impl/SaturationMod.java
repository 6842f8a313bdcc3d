package com.example.examplemod.module.impl;

import com.example.examplemod.module.Category;
import com.example.examplemod.module.Module;
import com.example.examplemod.module.settings.NumberSetting;

import java.util.List;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.shader.Shader;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.client.shader.ShaderUniform;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.input.Keyboard;

public class SaturationMod extends Module {

    public NumberSetting saturation = new NumberSetting("Amount", 1.0, 0.0, 5.0, 0.1);

    private final ResourceLocation shaderLoc = new ResourceLocation("examplemod", "shaders/post/saturation.json");
    private boolean isActive = false;
    /**
     * Reset to -1 after each load so the next tick's comparison sees a change and pushes the
     * slider value into the fresh shader.
     */
    private float lastAppliedValue = -1f; // Track changes to reduce lag

    public SaturationMod() {
        super("Saturation", "Boosts color vibrancy.", Keyboard.KEY_NONE, Category.RENDER);
        addSettings(saturation);
    }

    @Override
    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
        if (OpenGlHelper.field_148824_g) {
            try {
                mc.field_71460_t.func_175069_a(shaderLoc);
                if (mc.field_71460_t.func_147706_e() == null) throw new IllegalStateException("No shader group loaded");
                isActive = true;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Failed to load Saturation shader.");
                // When loading fails or shaders are unsupported, isActive stays false, so the tick
                // handler neither reloads nor updates.
                if(isToggled()) onToggle(); // Turn off if failed
            }
        } else {
            System.out.println("Shaders not supported on this hardware.");
            if(isToggled()) onToggle();
        }
    }

    @Override
    public void onDisable() {
        // The shader group is only cleared when one is present.
        if (mc.field_71460_t.func_147706_e() != null) {
            mc.field_71460_t.func_181022_b();
        }
        isActive = false;
        lastAppliedValue = -1f;
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (mc.field_71439_g == null) return;

        // Check if shader is loaded
        if (isActive && mc.field_71460_t.func_147706_e() == null) {
            try {
                mc.field_71460_t.func_175069_a(shaderLoc);
                lastAppliedValue = -1f;
            } catch (Exception ignored) {}
        }

        // Update the shader with the new slider value
        if (isActive && mc.field_71460_t.func_147706_e() != null) {
            float currentValue = saturation.getValueFloat();

            // Only update if value changed
            if (currentValue != lastAppliedValue) {
                updateShaderUniform(mc.field_71460_t.func_147706_e(), "Saturation", currentValue);
                lastAppliedValue = currentValue;
            }
        }
    }

    /**
     * Helper to inject data into the compiled shader pipeline.
     * This replaces the need to EDIT the JSON file when you move the slider.
     */
    private void updateShaderUniform(ShaderGroup group, String uniformName, float value) {
        try {
            // Reflection to access private field 'listShaders' in ShaderGroup
            // In Forge 1.8.9, it's usually named 'field_148031_d' or 'listShaders'
            List<Shader> shaders = ReflectionHelper.getPrivateValue(ShaderGroup.class, group, "listShaders", "field_148031_d");

            // Every pass in the group gets the value. Passes without a uniform of that name are
            // skipped by the null check.
            for (Shader shader : shaders) {
                // Get the 'ShaderManager', then request the uniform by name
                ShaderUniform uniform = shader.func_148043_c().func_147991_a(uniformName);

                if (uniform != null) {
                    // Update the float value on the GPU
                    uniform.func_148090_a(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
