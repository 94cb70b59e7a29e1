package net.minecraft;

/* Stand-in for Minecraft's Inventory (a host, not rebuilt): only the type is checked. */
public interface class_1263 {
}
