package net.minecraft;

/* Stand-in for Minecraft's PacketType (a host, not rebuilt): a direction and an id. */
public record class_9145<T extends class_2596<?>>(class_2598 side, class_2960 id) {
}
