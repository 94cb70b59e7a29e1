package net.minecraft;

/* Stand-in for Minecraft's RegistryEntry (a host, not rebuilt): a registered value. */
public record class_6880<T>(T comp_349) {
}
