// Stand-in for Minecraft 1.8.9, not the real game: a plain chat text.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150254_d() {
        return text;
    }
}
