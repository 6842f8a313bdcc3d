// Stand-in for Minecraft 1.8.9, not the real game: gives each item stack a model.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.item.ItemStack;

public class ItemModelMesher {
    public IBakedModel func_178089_a(ItemStack stack) {
        return new IBakedModel() {
        };
    }
}
