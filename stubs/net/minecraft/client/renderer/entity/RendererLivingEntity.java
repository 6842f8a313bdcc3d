// Stand-in for Minecraft 1.8.9, not the real game: draws a living entity by running its layers,
// then posts the label event; nothing else is drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RendererLivingEntity<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RendererLivingEntity(RenderManager renderManager, ModelBase model) {
        super(renderManager);
        this.field_77045_g = model;
    }

    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
        @SuppressWarnings("unchecked")
        LayerRenderer<T> cast = (LayerRenderer<T>) layer;
        return field_177097_h.add(cast);
    }

    public ModelBase func_177087_b() {
        return field_77045_g;
    }

    public List<LayerRenderer<T>> getLayers() {
        return field_177097_h;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float ageInTicks = entity.field_70173_aa + partialTicks;
        for (LayerRenderer<T> layer : field_177097_h) {
            layer.func_177141_a(entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, entity.field_70125_A, 0.0625F);
        }
        func_77033_b(entity, x, y, z);
    }

    /** Draws the entity's label unless a handler of the label event cancels it. */
    protected void func_77033_b(T entity, double x, double y, double z) {
        if (!MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre<T>(entity, this, x, y, z))) {
            labelsDrawn++;
        }
    }

    /** How many vanilla labels this renderer drew. */
    public int labelsDrawn;
}
