// Stand-in for Minecraft 1.8.9, not the real game: a player on the client, whose skin comes from
// its player-list entry.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Looks the player-list entry up again on every call and gives null with no connection, where the
 * game caches the entry.
 */
public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    protected NetworkPlayerInfo func_175155_b() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.func_147114_u() == null ? null : mc.func_147114_u().func_175102_a(func_110124_au());
    }

    public boolean func_152122_n() {
        return func_175155_b() != null;
    }

    public ResourceLocation func_110306_p() {
        NetworkPlayerInfo info = func_175155_b();
        return info == null ? DefaultPlayerSkin.func_177334_a(func_110124_au()) : info.func_178837_g();
    }

    public String func_175154_l() {
        NetworkPlayerInfo info = func_175155_b();
        return info == null ? DefaultPlayerSkin.func_177332_b(func_110124_au()) : info.func_178851_f();
    }
}
