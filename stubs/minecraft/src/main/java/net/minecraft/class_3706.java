package net.minecraft;

/* Stand-in for Minecraft's SmokerScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_3706 extends class_1703 {
    public class_3706() {
        super(null, 0);
    }
}
