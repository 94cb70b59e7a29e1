package de.maxhenkel.audioplayer.voicechat;

import de.maxhenkel.voicechat.api.VoicechatServerApi;

/* Stand-in for the audioplayer mod's voice chat plugin (not the real one): the voice chat server's API once it runs. */
public class VoicechatAudioPlayerPlugin {
    public static VoicechatServerApi voicechatServerApi;
}
