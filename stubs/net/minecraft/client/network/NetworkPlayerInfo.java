// Stand-in for Minecraft 1.8.9, not the real game: a player-list entry with its ping and skin.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.util.ResourceLocation;

public class NetworkPlayerInfo {
    private final GameProfile field_178867_a;
    private ResourceLocation field_178865_e;
    private String field_178863_g;
    private int field_178873_i;

    public NetworkPlayerInfo(GameProfile profile) {
        this.field_178867_a = profile;
    }

    public GameProfile func_178845_a() {
        return field_178867_a;
    }

    public int func_178853_c() {
        return field_178873_i;
    }

    public void func_178838_a(int ping) {
        this.field_178873_i = ping;
    }

    /**
     * Never fetches the profile's skin, so gives the default, whereas vanilla uses the downloaded
     * skin when available.
     */
    public ResourceLocation func_178837_g() {
        return field_178865_e == null ? DefaultPlayerSkin.func_177334_a(field_178867_a.getId()) : field_178865_e;
    }

    public String func_178851_f() {
        return field_178863_g == null ? DefaultPlayerSkin.func_177332_b(field_178867_a.getId()) : field_178863_g;
    }
}
