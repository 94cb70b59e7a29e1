package net.minecraft;

import com.mojang.serialization.MapCodec;

/* Stand-in for Minecraft's item model BooleanProperty (a host, not rebuilt). */
public interface class_10460 {
    MapCodec<? extends class_10460> method_65637();

    boolean method_65638(class_1799 stack, class_638 world, class_1309 entity, int seed, class_811 displayContext);
}
