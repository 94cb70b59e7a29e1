package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Minecraft's SoundManager (a host, not rebuilt): keeps the sounds it plays; the host ticks them. */
public class class_1144 {
    private final List<class_1101> playing = new ArrayList<>();

    public void method_4873(class_1101 sound) {
        playing.add(sound);
    }

    public void tick() {
        getPlaying().forEach(class_1101::method_16896);
    }

    /** The sounds that are not done yet. */
    public List<class_1101> getPlaying() {
        playing.removeIf(class_1101::isDone);
        return List.copyOf(playing);
    }
}
