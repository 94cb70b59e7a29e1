package net.minecraft;

import java.util.Optional;

/* Stand-in for Minecraft's JukeboxPlayableComponent (a host, not rebuilt): the song a disc plays. */
public record class_9792(Reference<class_9793> comp_2833) {
    public static class_9792 of(String song) {
        return new class_9792(new Reference<>(class_7924.field_52176, class_2960.method_60656(song)));
    }

    /* The song named by id, looked up in the given registries when it is played. */
    public record Reference<T>(class_5321<class_2378<T>> registry, class_2960 id) {
        public Optional<class_6880<T>> method_60739(class_7225.class_7874 registries) {
            return method_60740(registries.method_30530(registry)).map(class_6880::new);
        }

        public Optional<T> method_60740(class_2378<T> registry) {
            return Optional.ofNullable(registry.get(id));
        }
    }
}
