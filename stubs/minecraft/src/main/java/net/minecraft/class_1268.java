package net.minecraft;

/* Stand-in for Minecraft's Hand (a host, not rebuilt). */
public enum class_1268 {
    field_5808, field_5810
}
