// Stand-in for Minecraft 1.8.9, not the real game: the chosen language, handed to the language
// screen.
package net.minecraft.client.resources;

public class LanguageManager {
}
