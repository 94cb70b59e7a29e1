package net.minecraft;

/* Stand-in for Minecraft's RegistryKeys (a host, not rebuilt). */
public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_9793>> field_52176 = class_5321.ofRegistry(class_2960.method_60656("jukebox_song"));
}
