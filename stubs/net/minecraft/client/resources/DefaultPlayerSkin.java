// Stand-in for Minecraft 1.8.9, not the real game: the default Steve or Alex skin for a UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.util.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/alex.png");

    private static boolean isSlim(UUID id) {
        return (id.hashCode() & 1) == 1;
    }

    public static ResourceLocation func_177334_a(UUID id) {
        return isSlim(id) ? ALEX : STEVE;
    }

    public static String func_177332_b(UUID id) {
        return isSlim(id) ? "slim" : "default";
    }
}
