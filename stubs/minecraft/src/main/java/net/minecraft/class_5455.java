package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/*
    Stand-in for Minecraft's DynamicRegistryManager (a host, not rebuilt): the registries a world and
    a client's connection look songs up in. One built-in set, holding two jukebox songs, serves both.
 */
public class class_5455 implements class_7225.class_7874 {
    public static final class_5455 BUILTIN = new class_5455();

    static {
        song("13", class_3417.MUSIC_DISC_13, "C418 - 13");
        song("cat", class_3417.MUSIC_DISC_CAT, "C418 - cat");
    }

    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    private static void song(String name, class_3414 sound, String description) {
        class_2378.method_10230(BUILTIN.method_30530(class_7924.field_52176), class_2960.method_60656(name),
                new class_9793(new class_6880<>(sound), class_2561.method_43470(description)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) registries.computeIfAbsent(key, unused -> new class_2378<>());
    }
}
