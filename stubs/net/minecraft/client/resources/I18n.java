// Stand-in for Minecraft 1.8.9, not the real game: English texts for the keys the mod asks for;
// an unknown key comes back as itself, as in the game.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts come from this fixed English table whatever language is chosen, where the game reads them
 * from the loaded language files.
 */
public class I18n {
    private static final Map<String, String> EN = new HashMap<>();

    static {
        EN.put("gui.done", "Done");
        EN.put("gui.yes", "Yes");
        EN.put("gui.no", "No");
        EN.put("options.title", "Options");
        EN.put("options.video", "Video Settings...");
        EN.put("options.controls", "Controls...");
        EN.put("options.language", "Language...");
        EN.put("options.chat.title", "Chat Settings...");
        EN.put("options.resourcepack", "Resource Packs...");
        EN.put("options.skinCustomisation", "Skin Customization...");
        EN.put("options.sounds", "Music & Sounds...");
        EN.put("options.snooper.view", "Snooper Settings...");
        EN.put("options.difficulty", "Difficulty");
        EN.put("options.difficulty.peaceful", "Peaceful");
        EN.put("options.difficulty.easy", "Easy");
        EN.put("options.difficulty.normal", "Normal");
        EN.put("options.difficulty.hard", "Hard");
        EN.put("options.fov", "FOV");
        EN.put("options.fov.min", "Normal");
        EN.put("options.fov.max", "Quake Pro");
    }

    public static String func_135052_a(String key, Object... args) {
        String text = EN.containsKey(key) ? EN.get(key) : key;
        return args.length == 0 ? text : String.format(text, args);
    }
}
