package net.minecraft;

import java.util.UUID;

/* Stand-in for Minecraft's ItemEntity (a host, not rebuilt): a dropped stack. */
public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world, UUID.randomUUID());
        this.stack = stack;
    }
}
