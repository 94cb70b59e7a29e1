package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Minecraft's ItemGroups (a host, not rebuilt): the Tools tab and its own entries. */
public class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60656("item_group")), class_2960.method_60656("tools"));

    public static List<class_1799> toolsEntries() {
        return new ArrayList<>(List.of(new class_1799(class_1802.BUNDLE, 1), new class_1799(class_1802.field_8144, 1), new class_1799(class_1802.MUSIC_DISC_CAT, 1)));
    }
}
