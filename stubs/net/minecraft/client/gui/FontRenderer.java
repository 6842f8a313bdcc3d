// Stand-in for Minecraft 1.8.9, not the real game: measures text with a fixed 6 px per character
// (colour codes take none) and keeps each string drawn, so the host can read what was shown.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    /** One drawn string, where and in what colour. */
    public static class Drawn {
        public final String text;
        public final float x;
        public final float y;
        public final int color;

        Drawn(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }

        @Override
        public String toString() {
            return text + " @" + x + "," + y;
        }
    }

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public String func_78269_a(String text, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length() && func_78256_a(sb.toString() + text.charAt(i)) <= width; i++) {
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return func_175065_a(text, x, y, color, true);
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    /** The text of every string drawn since the host last cleared the list. */
    public List<String> drawnTexts() {
        List<String> texts = new ArrayList<>();
        for (Drawn d : drawn) {
            texts.add(d.text);
        }
        return texts;
    }
}
