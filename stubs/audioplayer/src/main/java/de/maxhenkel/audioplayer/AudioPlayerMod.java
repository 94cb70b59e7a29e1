package de.maxhenkel.audioplayer;

import de.maxhenkel.audioplayer.voicechat.VoicechatAudioPlayerPlugin;
import de.maxhenkel.voicechat.api.VoicechatServerApi;

import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
    Stand-in for the audioplayer mod (not the real one): its logger and its server config. As the
    mods load, the voice chat server stand-in starts and its API is handed to the plugin, as voice
    chat does when the game's server starts.
 */
public class AudioPlayerMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("audioplayer");
    public static final ServerConfig SERVER_CONFIG = new ServerConfig();

    @Override
    public void onInitialize() {
        VoicechatAudioPlayerPlugin.voicechatServerApi = new VoicechatServerApi();
    }

    /* The longest a disc may play, in seconds (-1: no limit); the system property audioplayer.max_music_disc_duration sets it. */
    public static class ServerConfig {
        public final Supplier<Float> maxMusicDiscDuration = () -> Float.parseFloat(System.getProperty("audioplayer.max_music_disc_duration", "300"));
    }
}
