// Stand-in for Minecraft 1.8.9, not the real game: the logged-in player's name and profile.
package net.minecraft.util;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class Session {
    private final String username;
    private final String playerID;
    private final String token;
    private final String sessionType;

    public Session(String username, String playerID, String token, String sessionType) {
        this.username = username;
        this.playerID = playerID;
        this.token = token;
        this.sessionType = sessionType;
    }

    public String func_111285_a() {
        return username;
    }

    public String func_148255_b() {
        return playerID;
    }

    public GameProfile func_148256_e() {
        try {
            // Takes only dashed UUIDs; an undashed ID gives a null id here, which Minecraft
            // parses.
            return new GameProfile(UUID.fromString(playerID), username);
        } catch (IllegalArgumentException e) {
            return new GameProfile(null, username);
        }
    }
}
