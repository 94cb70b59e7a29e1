package net.minecraft;

/* Stand-in for Minecraft's BlastFurnaceScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_3705 extends class_1703 {
    public class_3705() {
        super(null, 0);
    }
}
