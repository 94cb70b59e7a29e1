package net.minecraft;

/* Stand-in for Minecraft's World (a host, not rebuilt): its side, its random source and its registries. */
public class class_1937 {
    private final boolean isClient;
    private final class_5819 random = class_5819.method_43047();

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_5455 method_30349() {
        return class_5455.BUILTIN;
    }
}
