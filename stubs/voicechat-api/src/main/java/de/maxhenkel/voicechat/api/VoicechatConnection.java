package de.maxhenkel.voicechat.api;

/* Stand-in for the voice chat API's VoicechatConnection (a server, not rebuilt): one player's connection. */
public record VoicechatConnection(ServerPlayer getPlayer) {
}
