package net.minecraft;

import java.util.List;

/* Stand-in for Minecraft's LoreComponent (a host, not rebuilt): the lore lines. */
public record class_9290(List<class_2561> comp_2400) {
}
