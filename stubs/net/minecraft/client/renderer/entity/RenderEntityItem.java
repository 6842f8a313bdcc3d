// Stand-in for Minecraft 1.8.9, not the real game: the vanilla renderer of dropped items; it
// counts the items it drew.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.EntityItem;

public class RenderEntityItem extends Render<EntityItem> {
    private final RenderItem itemRenderer;
    public int drawCount;

    public RenderEntityItem(RenderManager renderManager, RenderItem itemRenderer) {
        super(renderManager);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void func_76986_a(EntityItem entity, double x, double y, double z, float entityYaw, float partialTicks) {
        drawCount++;
    }
}
