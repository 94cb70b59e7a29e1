package net.minecraft;

/* Stand-in for Minecraft's ShulkerBoxScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1733 extends class_1703 {
    public class_1733() {
        super(null, 0);
    }
}
