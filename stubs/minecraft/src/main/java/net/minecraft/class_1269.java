package net.minecraft;

/* Stand-in for Minecraft's ActionResult (a host, not rebuilt). */
public enum class_1269 {
    PASS
}
