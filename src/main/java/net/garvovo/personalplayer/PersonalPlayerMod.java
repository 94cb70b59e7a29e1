/*
 * Common entry point that registers network handling first, then items, then item groups, then
 * data component types. The items it registers depend on whether the audioplayer mod is present.
 */
package net.garvovo.personalplayer;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.item.ModItemGroups;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.network.ModNetworkRegistry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonalPlayerMod implements ModInitializer {
    public static final String MOD_ID = "personalplayer";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModNetworkRegistry.registerNetworkHandling();

        // Only when audioplayer is loaded are the APModItems registered together with a receiver
        // for AudioPlayerStopC2SPacket. Each incoming payload handles itself through handlePacket
        // with the networking context. Otherwise the plain ModItems are registered instead.
        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
            APModItems.registerAPModItems();
            ServerPlayNetworking.registerGlobalReceiver(AudioPlayerStopC2SPacket.ID, (payload, context) -> payload.handlePacket(context));
        } else { ModItems.registerModItems(); }

        ModItemGroups.addToItemGroups();
        ModDataComponentTypes.registerModDataComponentTypes();
    }
}
