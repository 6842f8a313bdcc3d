// Stand-in for the Discord rich-presence library's DiscordUser, not the real library: the user a ready callback would be given.
package net.arikia.dev.drpc;

public class DiscordUser {

    public String username;
}
