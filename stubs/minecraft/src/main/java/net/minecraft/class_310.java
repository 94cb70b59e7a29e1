package net.minecraft;

/* Stand-in for Minecraft's MinecraftClient (a host, not rebuilt): its player, screen, connection and sounds. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_634 networkHandler = new class_634();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
