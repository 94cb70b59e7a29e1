package net.minecraft;

/* Stand-in for Minecraft's DataComponentTypes (a host, not rebuilt): the three the mod reads. */
public class class_9334 {
    public static final class_9331<class_9792> field_52175 = class_9331.<class_9792>method_57873().method_57880();
    public static final class_9331<class_9290> field_49632 = class_9331.<class_9290>method_57873().method_57880();
    public static final class_9331<class_9276> field_49650 = class_9331.<class_9276>method_57873().method_57880();
}
