package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Minecraft's DrawContext (a host, not rebuilt): keeps what it drew instead of drawing it. */
public class class_332 {
    /* One drawn line of text, or one sprite, with its place and size. */
    public record Drawn(String what, int x, int y, int width, int height) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void method_65179(class_327 textRenderer, class_2561 text, int x, int y, int width, int color) {
        List<String> lines = textRenderer.method_1728(text, width);
        for (int i = 0; i < lines.size(); i++) {
            drawn.add(new Drawn(lines.get(i), x, y + i * textRenderer.field_2000, textRenderer.getWidth(lines.get(i)), textRenderer.field_2000));
        }
    }

    public void method_52706(String pipeline, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add(new Drawn(sprite.toString(), x, y, width, height));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        int width = textRenderer.getWidth(text.getString());
        drawn.add(new Drawn(text.getString(), centerX - width / 2, y, width, textRenderer.field_2000));
    }
}
