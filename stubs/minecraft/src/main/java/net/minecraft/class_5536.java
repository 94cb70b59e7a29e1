package net.minecraft;

/* Stand-in for Minecraft's ClickType (a host, not rebuilt): primary and secondary click. */
public enum class_5536 {
    field_27013, field_27014
}
