package de.maxhenkel.voicechat.api.opus;

/* Stand-in for the voice chat API's OpusEncoder (a server, not rebuilt): nothing is encoded, as nothing is sent. */
public class OpusEncoder {
}
