package net.minecraft;

/* Stand-in for Minecraft's HopperScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1722 extends class_1703 {
    public class_1722() {
        super(null, 0);
    }
}
