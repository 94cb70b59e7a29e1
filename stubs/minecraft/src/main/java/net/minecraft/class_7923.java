package net.minecraft;

/* Stand-in for Minecraft's Registries (a host, not rebuilt): the two static registries the mod uses. */
public class class_7923 {
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
