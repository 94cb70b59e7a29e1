/*
 * Defines the class_9145 packet types for the mod's three payloads and registers each payload ID
 * with its codec in Fabric's PayloadTypeRegistry. registerNetworkHandling has to run before any of
 * these payloads is sent or received, since Fabric needs a payload type registered before it can
 * be used.
 */
package net.garvovo.personalplayer.network;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2602;
import net.minecraft.class_2792;
import net.minecraft.class_2960;
import net.minecraft.class_9145;

public class ModNetworkRegistry {
    public static final class_9145<AudioPlayerStopC2SPacket> AUDIOPLAYER_STOP_C2S_PACKET = c2s("audioplayer_stop_c2s_packet");
    public static final class_9145<PersonalPlayerPlayS2CPacket> PLAYER_PLAY_S2C_PACKET = s2c("player_play_s2c_packet");
    public static final class_9145<PersonalPlayerStopS2CPacket> PLAYER_STOP_S2C_PACKET = s2c("player_stop_s2c_packet");

    /**
     * Builds a type in direction class_2598.field_11941 for packets handled by class_2792
     * listeners; s2c below uses field_11942 and class_2602.
     */
    private static <T extends class_2596<class_2792>> class_9145<T> c2s(String name) {
        return new class_9145<>(class_2598.field_11941, class_2960.method_60655(MOD_ID, name));
    }

    private static <T extends class_2596<class_2602>> class_9145<T> s2c(String name) {
        return new class_9145<>(class_2598.field_11942, class_2960.method_60655(MOD_ID, name));
    }

    public static void registerNetworkHandling() {
        // The stop request is registered client-to-server only when the audioplayer mod is
        // present, matching the check in AudioPlayerStopC2SPacket.handlePacket.
        if (FabricLoader.getInstance().isModLoaded("audioplayer"))
            PayloadTypeRegistry.playC2S().register(AudioPlayerStopC2SPacket.ID, AudioPlayerStopC2SPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(PersonalPlayerPlayS2CPacket.ID, PersonalPlayerPlayS2CPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(PersonalPlayerStopS2CPacket.ID, PersonalPlayerStopS2CPacket.CODEC);
    }
}
