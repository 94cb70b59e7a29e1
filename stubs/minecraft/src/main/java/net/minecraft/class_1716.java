package net.minecraft;

/* Stand-in for Minecraft's Generic3x3ContainerScreenHandler (a host, not rebuilt): only its type is checked. */
public class class_1716 extends class_1703 {
    public class_1716() {
        super(null, 0);
    }
}
