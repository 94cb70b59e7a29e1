/*
 * Server-to-client payload carrying one UUID that ends a song started by
 * PersonalPlayerPlayS2CPacket: on the client, handlePacket cancels the sound instance stored under
 * that UUID in ObjectManager and drops the entry. CODEC writes and reads the uuid alone.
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
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9145;

public record PersonalPlayerStopS2CPacket(UUID uuid) implements class_2596<class_2602>, class_8710 {
    public static final class_8710.class_9154<PersonalPlayerStopS2CPacket> ID = new class_8710.class_9154<>(
            class_2960.method_60655(MOD_ID, "stop_s2c_packet")
    );

    public UUID getUuid() {
        return this.uuid;
    }

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public class_9145<? extends class_2596<class_2602>> method_65080() {
        return ModNetworkRegistry.PLAYER_STOP_S2C_PACKET;
    }

    @Override
    public void method_65081(class_2602 listener) {

    }

    public void handlePacket(ClientPlayNetworking.Context context) {
        // The instanceof test is false for null, so a stop for an unknown UUID, or a second stop
        // after the entry is gone, does nothing.
        if (ObjectManager.getSoundInstance(this.uuid) instanceof PersonalDiscPlayerSoundInstance instance) {
            PersonalDiscPlayerSoundInstance.cancel(instance);
            // Dropping the entry means a later play packet for this UUID finds nothing to cancel.
            ObjectManager.removeSoundInstance(this.uuid);
        }
    }

    public static final class_9139<class_9129, PersonalPlayerStopS2CPacket> CODEC = class_9139.method_56434(class_4844.field_48453,
            PersonalPlayerStopS2CPacket::uuid, PersonalPlayerStopS2CPacket::new);
}
