/*
 * Client entry point that registers the item model boolean properties and the receivers for the
 * play and stop packets sent by the server.
 */
package net.garvovo.personalplayer;

import net.garvovo.personalplayer.item.model.ModBooleanProperties;
import net.garvovo.personalplayer.network.PersonalPlayerPlayS2CPacket;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class PersonalPlayerModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        ModBooleanProperties.registerBooleanProperties();

        // Each receiver passes the networking context to the payload's own handlePacket, so the
        // packet classes decide what happens on the client.
        ClientPlayNetworking.registerGlobalReceiver(PersonalPlayerPlayS2CPacket.ID, (payload, context) -> payload.handlePacket(context));
        ClientPlayNetworking.registerGlobalReceiver(PersonalPlayerStopS2CPacket.ID, (payload, context) -> payload.handlePacket(context));
    }
}
