package net.minecraft;

/* Stand-in for Minecraft's StackReference (a host, not rebuilt): where a stack can be put, such as the cursor. */
public interface class_5630 {
    boolean method_32332(class_1799 stack);
}
