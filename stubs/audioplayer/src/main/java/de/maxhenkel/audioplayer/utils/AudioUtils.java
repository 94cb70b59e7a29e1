package de.maxhenkel.audioplayer.utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/* Stand-in for the audioplayer mod's AudioUtils (not the real one): WAV files decoded for voice chat. */
public class AudioUtils {
    public static final float SAMPLE_RATE = 48000F;

    /** Decodes the file to 16-bit mono samples at voice chat's 48 kHz. */
    public static short[] convert(Path file) throws IOException, UnsupportedAudioFileException {
        AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        try (AudioInputStream source = AudioSystem.getAudioInputStream(file.toFile());
             AudioInputStream converted = AudioSystem.getAudioInputStream(format, source)) {
            byte[] bytes = converted.readAllBytes();
            short[] samples = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return samples;
        }
    }

    public static float getLengthSeconds(short[] samples) {
        return samples.length / SAMPLE_RATE;
    }
}
