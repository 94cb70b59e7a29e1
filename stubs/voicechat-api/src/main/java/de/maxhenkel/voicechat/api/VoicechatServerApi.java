package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;
import de.maxhenkel.voicechat.api.audiochannel.StaticAudioChannel;
import de.maxhenkel.voicechat.api.opus.OpusEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*
    Stand-in for the voice chat server's API (a server, not rebuilt): it keeps the players' voice chat
    connections, and makes channels and audio players that keep their state. No sound is produced.
 */
public class VoicechatServerApi {
    private final Map<UUID, VoicechatConnection> connections = new HashMap<>();

    /** The player's client joins voice chat; level is the player's server world. */
    public void connect(UUID playerId, Object level) {
        connections.put(playerId, new VoicechatConnection(new ServerPlayer(new ServerLevel(level))));
    }

    /** Null until that player's client has joined voice chat. */
    public VoicechatConnection getConnectionOf(UUID playerId) {
        return connections.get(playerId);
    }

    public StaticAudioChannel createStaticAudioChannel(UUID channelId, ServerLevel level, VoicechatConnection connection) {
        return new StaticAudioChannel(channelId, level, connection);
    }

    public OpusEncoder createEncoder() {
        return new OpusEncoder();
    }

    public AudioPlayer createAudioPlayer(StaticAudioChannel channel, OpusEncoder encoder, short[] samples) {
        return new AudioPlayer(channel, samples);
    }
}
