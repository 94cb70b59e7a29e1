package net.minecraft;

/* Stand-in for Minecraft's ItemDisplayContext (a host, not rebuilt). */
public enum class_811 {
    GUI
}
