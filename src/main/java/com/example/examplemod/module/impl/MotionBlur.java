/*
 * Runs a post-processing blur shader while enabled and drives its strength from the amount
 * setting. onEnable loads the shader group when func_148822_b allows it. onRender fetches the
 * active group's passes on every frame and writes amount into each Phosphor uniform, and onDisable
 * removes the group.
 */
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
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.input.Keyboard;

public class MotionBlur extends Module {

    public NumberSetting amount = new NumberSetting("Amount", 0.5, 0.1, 0.98, 0.01);

    public MotionBlur() {
        super("MotionBlur", "Adds a blur effect", Keyboard.KEY_NONE, Category.RENDER);
        addSetting(amount);
    }

    @Override
    public void onEnable() {
        if (OpenGlHelper.func_148822_b()) {
            try {
                mc.field_71460_t.func_175069_a(new ResourceLocation("shaders/post/motion_blur.json"));
            } catch (Exception e) {
                e.printStackTrace();
                // A load failure is printed and then passed to onToggle instead of escaping
                // onEnable.
                this.onToggle();
            }
        }
    }

    @Override
    public void onDisable() {
        // Removes whichever shader group is active, and only when one is present.
        if (mc.field_71460_t.func_147706_e() != null) {
            mc.field_71460_t.func_181022_b();
        }
    }

    @Override
    public void onRender() {
        if (!isToggled()) return;
        
        if (mc.field_71460_t.func_147706_e() != null) {
            try {
                ShaderGroup shaderGroup = mc.field_71460_t.func_147706_e();
                // listShaders is not public, so it is read by reflection; ReflectionHelper tries
                // each given name in turn.
                List<Shader> listShadersList = ReflectionHelper.getPrivateValue(ShaderGroup.class, shaderGroup, "listShaders", "field_148031_d");
                
                for (Shader shader : listShadersList) {
                    ShaderUniform shaderUniform = shader.func_148043_c().func_147991_a("Phosphor");
                    // Passes without a Phosphor uniform are skipped; the rest get amount as all
                    // three components.
                    if (shaderUniform != null) {
                        float val = (float) amount.getValue();
                        shaderUniform.func_148095_a(val, val, val);
                    }
                }
            } catch (Exception e) {
                // Ignore reflection errors during render to avoid spam
            }
        }
    }
}
