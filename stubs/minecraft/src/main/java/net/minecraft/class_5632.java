package net.minecraft;

/* Stand-in for Minecraft's TooltipData (a host, not rebuilt). */
public interface class_5632 {
}
