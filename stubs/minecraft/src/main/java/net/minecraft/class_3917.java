package net.minecraft;

/* Stand-in for Minecraft's ScreenHandlerType (a host, not rebuilt): the two chest sizes. */
public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1703> field_17327 = new class_3917<>();
    public static final class_3917<class_1703> field_17326 = new class_3917<>();
}
