package de.maxhenkel.audioplayer.audioloader;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/*
    Stand-in for the audioplayer mod's AudioStorageManager (not the real one): the audio files, named
    <id>.wav, in the folder that the system property audioplayer.sound_directory names.
 */
public class AudioStorageManager {
    private static final AudioStorageManager INSTANCE = new AudioStorageManager();

    public static AudioStorageManager instance() {
        return INSTANCE;
    }

    public Path getExistingSoundFile(UUID id) throws FileNotFoundException {
        Path file = Path.of(System.getProperty("audioplayer.sound_directory", "audio_player_data"), id + ".wav");
        if (!Files.exists(file)) {
            throw new FileNotFoundException("Audio " + id + " does not exist");
        }
        return file;
    }
}
