package net.minecraft;

/* Stand-in for Minecraft's AnvilScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1706 extends class_1703 {
    public class_1706() {
        super(null, 0);
    }
}
