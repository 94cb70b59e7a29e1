package net.minecraft;

import java.util.function.Function;

/* Stand-in for Minecraft's Items (a host, not rebuilt): the items the mod names, two music discs, a bundle and a stick. */
public class class_1802 {
    public static final class_1792 field_8407 = register("paper", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8144 = register("music_disc_13", class_1792::new, disc("13"));
    public static final class_1792 MUSIC_DISC_CAT = register("music_disc_cat", class_1792::new, disc("cat"));
    public static final class_1792 STICK = register("stick", class_1792::new, new class_1792.class_1793());
    public static final class_1792 BUNDLE = register("bundle", class_5537::new,
            new class_1792.class_1793().method_7889(1).method_57349(class_9334.field_49650, class_9276.EMPTY));

    private static class_1792.class_1793 disc(String song) {
        return new class_1792.class_1793().method_7889(1).method_57349(class_9334.field_52175, class_9792.of(song));
    }

    /**
     * Unlike Minecraft's Items, the settings get no registry key before the factory runs; only the
     * registry gets the id.
     */
    private static class_1792 register(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), factory.apply(settings));
    }
}
