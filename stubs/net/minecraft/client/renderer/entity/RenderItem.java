// Stand-in for Minecraft 1.8.9, not the real game: draws items; it counts the items drawn and
// draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.item.ItemStack;

public class RenderItem {
    private final ItemModelMesher itemModelMesher = new ItemModelMesher();
    public int itemsDrawn;

    public ItemModelMesher func_175037_a() {
        return itemModelMesher;
    }

    public void func_180454_a(ItemStack stack, IBakedModel model) {
        itemsDrawn++;
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
        itemsDrawn++;
    }

    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
    }
}
