package net.minecraft;

/* Stand-in for Minecraft's RenderPipelines (a host, not rebuilt): a pipeline is only named here. */
public class class_10799 {
    public static final String field_56883 = "gui_textured";
}
