/*
 * Client-to-server payload carrying one UUID: on the server, handlePacket stops the AudioPlayer
 * that ObjectManager holds under that UUID and removes the entry. It acts only when the
 * audioplayer mod is loaded, the same condition under which ModNetworkRegistry registers this
 * payload's ID and CODEC. method_65081 is empty, so all handling goes through handlePacket.
 */
package net.garvovo.personalplayer.network;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;

import java.util.UUID;

import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9145;

public record AudioPlayerStopC2SPacket(UUID uuid) implements class_2596<class_2792>, class_8710 {

    public static final class_8710.class_9154<AudioPlayerStopC2SPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655(MOD_ID,
                    "audioplayer_stop_c2s_packet"));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    @Override
    public class_9145<? extends class_2596<class_2792>> method_65080() {
        return ModNetworkRegistry.AUDIOPLAYER_STOP_C2S_PACKET;
    }

    @Override
    public void method_65081(class_2792 listener) {

    }

    public void handlePacket(ServerPlayNetworking.Context context) {
        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
            // ObjectManager stores values as Object, so this cast relies on only AudioPlayer
            // instances being added through addAudioPlayer.
            AudioPlayer audioPlayer = (AudioPlayer) ObjectManager.getAudioPlayer(this.uuid);
            if (audioPlayer != null) {
                audioPlayer.stopPlaying();
                // Removing after stopping makes a repeated stop for the same UUID find null and do
                // nothing.
                ObjectManager.removeAudioPlayer(this.uuid);
            }
        }
    }

    /**
     * Encodes only the uuid component and decodes through the canonical constructor.
     */
    public static final class_9139<class_9129, AudioPlayerStopC2SPacket> CODEC = class_9139.method_56434(class_4844.field_48453,
            AudioPlayerStopC2SPacket::uuid, AudioPlayerStopC2SPacket::new);
}
