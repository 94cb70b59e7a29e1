/*
 * Server-to-client payload that tells the client to start a song, given as a class_9793 plus a
 * UUID. handlePacket cancels any PersonalDiscPlayerSoundInstance already stored under that UUID,
 * starts a new one that follows the local player entity, and stores it in ObjectManager, where
 * PersonalPlayerStopS2CPacket later finds and cancels it.
 */
package net.garvovo.personalplayer.network;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import java.util.UUID;

import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9145;
import net.minecraft.class_9793;

public record PersonalPlayerPlayS2CPacket(class_9793 jukeboxSong, UUID uuid) implements class_2596<class_2602>, class_8710 {
    public static final class_8710.class_9154<PersonalPlayerPlayS2CPacket> ID = new class_8710.class_9154<>(
            class_2960.method_60655(MOD_ID, "play_s2c_packet")
    );

    public UUID getUuid() {
        return this.uuid;
    }

    public class_9793 getJukeBoxSong() {
        return this.jukeboxSong;
    }

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public class_9145<? extends class_2596<class_2602>> method_65080() {
        return ModNetworkRegistry.PLAYER_PLAY_S2C_PACKET;
    }

    @Override
    public void method_65081(class_2602 listener) {

    }

    public void handlePacket(ClientPlayNetworking.Context context) {
        // Cancelling first keeps one UUID from having two overlapping sounds; no removal is needed
        // because the put below replaces the entry.
        if (ObjectManager.getSoundInstance(this.uuid) instanceof PersonalDiscPlayerSoundInstance instance)
            PersonalDiscPlayerSoundInstance.cancel(instance);
        // The sound comes from comp_2835().comp_349() of the song, and the instance tracks the
        // class_746 read from class_310.method_1551().field_1724.
        PersonalDiscPlayerSoundInstance soundInstance = new PersonalDiscPlayerSoundInstance(this.jukeboxSong.comp_2835().comp_349(), class_310.method_1551().field_1724, uuid);
        PersonalDiscPlayerSoundInstance.play(soundInstance);
        ObjectManager.addSoundInstance(this.uuid, soundInstance);
    }

    /**
     * Writes jukeboxSong then uuid, and reads them back in that order into the canonical
     * constructor (jukeboxSong, uuid).
     */
    public static final class_9139<class_9129, PersonalPlayerPlayS2CPacket> CODEC = class_9139.method_56435(class_9793.field_52028,
            PersonalPlayerPlayS2CPacket::jukeboxSong, class_4844.field_48453, PersonalPlayerPlayS2CPacket::uuid, PersonalPlayerPlayS2CPacket::new);
}
