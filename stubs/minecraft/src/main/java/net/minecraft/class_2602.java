package net.minecraft;

/* Stand-in for Minecraft's ClientPlayPacketListener (a host, not rebuilt). */
public interface class_2602 {
}
