// Stand-in for Minecraft 1.8.9, not the real game: a server's name, address, MOTD and icon.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78847_a;
    public String field_78845_b;
    public String field_78843_d;
    private String serverIcon;

    public ServerData(String name, String ip, boolean lan) {
        this.field_78847_a = name;
        this.field_78845_b = ip;
    }

    public String func_147409_e() {
        return serverIcon;
    }

    public void func_147407_a(String icon) {
        this.serverIcon = icon;
    }
}
