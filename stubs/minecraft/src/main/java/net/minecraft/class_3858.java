package net.minecraft;

/* Stand-in for Minecraft's FurnaceScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_3858 extends class_1703 {
    public class_3858() {
        super(null, 0);
    }
}
