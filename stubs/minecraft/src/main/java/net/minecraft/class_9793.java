package net.minecraft;

/* Stand-in for Minecraft's JukeboxSong (a host, not rebuilt): its sound and its description. */
public record class_9793(class_6880<class_3414> comp_2835, class_2561 comp_2836) {
    /* A song is sent by its id in the buffer's registries and read back from them. */
    public static final class_9139<class_9129, class_9793> field_52028 = class_9139.of(
            (buf, song) -> buf.writeString(buf.registries().method_30530(class_7924.field_52176).getId(song).toString()),
            buf -> buf.registries().method_30530(class_7924.field_52176).get(class_2960.parse(buf.readString())));
}
