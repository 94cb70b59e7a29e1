package de.maxhenkel.audioplayer.audioloader;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/* Stand-in for the audioplayer mod's AudioData (not the real one): the custom audio a disc stack carries. */
public class AudioData {
    private static final class_9331<AudioData> COMPONENT = class_9331.<AudioData>method_57873().method_57880();
    private final UUID soundId;

    private AudioData(UUID soundId) {
        this.soundId = soundId;
    }

    /** The stack's custom audio, or null when it has none. */
    public static AudioData of(class_1799 stack) {
        return stack.method_58694(COMPONENT);
    }

    /**
     * Stands for the mod's command that puts custom audio on a disc: the audio's id, and, unless
     * title is null, the title as the disc's first lore line.
     */
    public static void apply(class_1799 stack, UUID soundId, String title) {
        stack.method_57379(COMPONENT, new AudioData(soundId));
        if (title != null) {
            stack.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470(title))));
        }
    }

    public UUID getSoundId() {
        return soundId;
    }
}
