package net.minecraft;

/* Stand-in for Minecraft's TooltipComponent (a host, not rebuilt): the host asks it for a tooltip's size and drawing. */
public interface class_5684 {
    static class_5684 method_32663(class_5632 tooltipData) {
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    int method_32661(class_327 textRenderer);

    int method_32664(class_327 textRenderer);

    default void method_32666(class_327 textRenderer, int x, int y, int width, int height, class_332 context) {
    }
}
