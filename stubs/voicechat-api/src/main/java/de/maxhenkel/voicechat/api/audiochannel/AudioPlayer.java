package de.maxhenkel.voicechat.api.audiochannel;

/* Stand-in for the voice chat API's AudioPlayer (a server, not rebuilt): its channel, samples and whether it plays. */
public class AudioPlayer {
    private final StaticAudioChannel channel;
    private final short[] samples;
    private boolean playing;

    public AudioPlayer(StaticAudioChannel channel, short[] samples) {
        this.channel = channel;
        this.samples = samples;
    }

    public void startPlaying() {
        this.playing = true;
    }

    public void stopPlaying() {
        this.playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public StaticAudioChannel getChannel() {
        return channel;
    }

    public short[] getSamples() {
        return samples;
    }
}
