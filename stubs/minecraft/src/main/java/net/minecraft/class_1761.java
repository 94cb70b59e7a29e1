package net.minecraft;

/* Stand-in for Minecraft's ItemGroup (a host, not rebuilt): only its registry key is used. */
public class class_1761 {
}
