package net.minecraft;

/* Stand-in for Minecraft's Screen (a host, not rebuilt). */
public class class_437 {
    protected class_310 field_22787 = class_310.method_1551();
}
