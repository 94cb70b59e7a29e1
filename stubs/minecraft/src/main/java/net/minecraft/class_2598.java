package net.minecraft;

/* Stand-in for Minecraft's NetworkSide (a host, not rebuilt): to the server, to the client. */
public enum class_2598 {
    field_11941, field_11942
}
