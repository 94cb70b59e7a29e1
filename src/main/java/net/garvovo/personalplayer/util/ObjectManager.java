/*
 * Keeps two static UUID-keyed HashMaps: audio players used by AudioPlayerStopC2SPacket, and sound
 * instances used by the play and stop S2C packets. Values are plain Object, so readers cast or
 * test with instanceof.
 */
package net.garvovo.personalplayer.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ObjectManager {
    private static final Map<UUID, Object> audioPlayerMap = new HashMap<>();
    private static final Map<UUID, Object> soundInstanceMap = new HashMap<>();

    /**
     * A second add under the same UUID replaces the first, and the get methods return null for an
     * absent UUID.
     */
    public static void addAudioPlayer(UUID uuid, Object audioPlayer) {
        ObjectManager.audioPlayerMap.put(uuid, audioPlayer);
    }

    public static void removeAudioPlayer(UUID uuid) {
        ObjectManager.audioPlayerMap.remove(uuid);
    }

    public static Object getAudioPlayer(UUID uuid) {
        return ObjectManager.audioPlayerMap.get(uuid);
    }

    public static void addSoundInstance(UUID uuid, Object soundInstance) {
        ObjectManager.soundInstanceMap.put(uuid, soundInstance);
    }

    public static void removeSoundInstance(UUID uuid) {
        ObjectManager.soundInstanceMap.remove(uuid);
    }

    public static Object getSoundInstance(UUID uuid) {
        return ObjectManager.soundInstanceMap.get(uuid);
    }
}
