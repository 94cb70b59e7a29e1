package net.minecraft;

/* Stand-in for Minecraft's Texts (a host, not rebuilt). */
public class class_2564 {
    /** Gives the text the style's colour unless it has one. */
    public static class_5250 method_10889(class_5250 text, class_2583 style) {
        if (text.getStyle().color() == null) {
            text.setStyle(style);
        }
        return text;
    }
}
