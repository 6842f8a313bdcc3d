// Stand-in for Minecraft 1.8.9, not the real game: the local player.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.stats.StatFileWriter;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    private final StatFileWriter statWriter = new StatFileWriter();

    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }

    public StatFileWriter func_146107_m() {
        return statWriter;
    }
}
