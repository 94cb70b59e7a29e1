package de.maxhenkel.voicechat.api.audiochannel;

import de.maxhenkel.voicechat.api.ServerLevel;
import de.maxhenkel.voicechat.api.VoicechatConnection;

import java.util.UUID;

/* Stand-in for the voice chat API's StaticAudioChannel (a server, not rebuilt): a channel to one connection. */
public record StaticAudioChannel(UUID getId, ServerLevel level, VoicechatConnection connection) {
}
