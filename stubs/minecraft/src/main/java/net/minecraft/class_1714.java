package net.minecraft;

/* Stand-in for Minecraft's CraftingScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1714 extends class_1703 {
    public class_1714() {
        super(null, 0);
    }
}
