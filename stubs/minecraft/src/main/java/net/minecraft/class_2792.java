package net.minecraft;

/* Stand-in for Minecraft's ServerPlayPacketListener (a host, not rebuilt). */
public interface class_2792 {
}
