package net.minecraft;

/* Stand-in for Minecraft's PlayerScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1723 extends class_1703 {
    public class_1723() {
        super(null, 0);
    }
}
