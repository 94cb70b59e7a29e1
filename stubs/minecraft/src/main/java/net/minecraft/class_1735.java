package net.minecraft;

/* Stand-in for Minecraft's Slot (a host, not rebuilt): one stack, and the inventory it belongs to. */
public class class_1735 {
    public class_1263 field_7871;
    private class_1799 stack = class_1799.EMPTY;

    public class_1799 method_7677() {
        return stack;
    }

    public void method_53512(class_1799 stack) {
        this.stack = stack;
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_32754(class_1657 player) {
        return true;
    }
}
