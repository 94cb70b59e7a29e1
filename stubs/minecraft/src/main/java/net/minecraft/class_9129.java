package net.minecraft;

/* Stand-in for Minecraft's RegistryByteBuf (a host, not rebuilt): a packet buffer that knows the registries. */
public class class_9129 extends class_2540 {
    private final class_5455 registries;

    public class_9129(class_5455 registries) {
        this.registries = registries;
    }

    public class_5455 registries() {
        return registries;
    }
}
