package de.maxhenkel.voicechat.api;

/* Stand-in for the voice chat API's ServerPlayer (a server, not rebuilt): the player's world. */
public record ServerPlayer(ServerLevel getServerLevel) {
}
