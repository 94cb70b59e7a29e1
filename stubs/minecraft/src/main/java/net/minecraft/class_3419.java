package net.minecraft;

/* Stand-in for Minecraft's SoundCategory (a host, not rebuilt): records only. */
public enum class_3419 {
    field_15247
}
