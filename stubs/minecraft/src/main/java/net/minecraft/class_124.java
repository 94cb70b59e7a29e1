package net.minecraft;

/* Stand-in for Minecraft's Formatting (a host, not rebuilt): red and gray. */
public enum class_124 {
    field_1079, field_1080
}
