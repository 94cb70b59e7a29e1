package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Minecraft's TextRenderer (a host, not rebuilt): every glyph is 6 wide, a line is 9 high. */
public class class_327 {
    public static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9;

    public int getWidth(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    /** Wraps the text at word boundaries into lines no wider than width. */
    public List<String> method_1728(class_2561 text, int width) {
        int perLine = Math.max(1, width / GLYPH_WIDTH);
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            while (word.length() > perLine) {
                if (!line.isEmpty()) {
                    lines.add(line);
                    line = "";
                }
                lines.add(word.substring(0, perLine));
                word = word.substring(perLine);
            }
            if (line.isEmpty()) {
                line = word;
            } else if (line.length() + 1 + word.length() <= perLine) {
                line += " " + word;
            } else {
                lines.add(line);
                line = word;
            }
        }
        lines.add(line);
        return lines;
    }
}
