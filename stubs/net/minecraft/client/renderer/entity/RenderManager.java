// Stand-in for Minecraft 1.8.9, not the real game: the renderer for each entity class and the
// player renderers by skin type; it draws an entity with its renderer.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;

/**
 * Only dropped items and the two player skin types get a renderer here, where the game registers
 * one for each vanilla entity kind, so other entities find none and are not drawn.
 */
public class RenderManager {
    public Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();
    private final Map<String, RenderPlayer> skinMap = new HashMap<>();
    public TextureManager field_78724_e;
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
    public float field_78735_i;
    public float field_78732_j;

    public RenderManager(TextureManager textureManager, RenderItem itemRenderer) {
        this.field_78724_e = textureManager;
        RenderPlayer steve = new RenderPlayer(this, false);
        skinMap.put("default", steve);
        skinMap.put("slim", new RenderPlayer(this, true));
        field_78729_o.put(EntityItem.class, new RenderEntityItem(this, itemRenderer));
    }

    public Map<String, RenderPlayer> getSkinMap() {
        return skinMap;
    }

    public void func_178631_a(float playerViewY) {
        this.field_78735_i = playerViewY;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        if (entity instanceof AbstractClientPlayer) {
            RenderPlayer render = skinMap.get(((AbstractClientPlayer) entity).func_175154_l());
            return (Render<T>) (render != null ? render : skinMap.get("default"));
        }
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            Render<? extends Entity> render = field_78729_o.get(c);
            if (render != null) {
                return (Render<T>) render;
            }
        }
        return null;
    }

    public boolean func_147940_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        Render<Entity> render = func_78713_a(entity);
        if (render == null) {
            return false;
        }
        render.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        return true;
    }
}
