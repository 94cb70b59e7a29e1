package net.minecraft;

/* Stand-in for Minecraft's ClientPlayNetworkHandler (a host, not rebuilt): the client's registries. */
public class class_634 {
    public class_5455 method_29091() {
        return class_5455.BUILTIN;
    }
}
