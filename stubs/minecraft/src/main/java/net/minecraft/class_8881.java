package net.minecraft;

/* Stand-in for Minecraft's CrafterScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_8881 extends class_1703 {
    public class_8881() {
        super(null, 0);
    }
}
