package de.maxhenkel.voicechat.api;

/* Stand-in for the voice chat API's ServerLevel (a server, not rebuilt): wraps the game's server world. */
public record ServerLevel(Object getServerLevel) {
}
