/*
 * An item that holds at most one disc stack, plus a UUID that stays with it, in its data
 * components. Inventory clicks go through insertDisc and removeDisc, which edit those components
 * and then pass the inventory to the open screen handler through onContentChanged. Using the item
 * on the server reads the stored disc. It then either streams custom audio through a voice chat
 * audio player (handleAudioPlayer) or sends play or stop packets for a registry song
 * (playJukeboxSong). The UUID is the shared key for ObjectManager's audio players and sound
 * instances and for every packet, so all playback for one item is tracked under it.
 */
package net.garvovo.personalplayer.item.custom;

import de.maxhenkel.audioplayer.AudioPlayerMod;
import de.maxhenkel.audioplayer.audioloader.AudioData;
import de.maxhenkel.audioplayer.audioloader.AudioStorageManager;
import de.maxhenkel.audioplayer.utils.AudioUtils;
import de.maxhenkel.audioplayer.voicechat.VoicechatAudioPlayerPlugin;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;
import de.maxhenkel.voicechat.api.audiochannel.StaticAudioChannel;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.component.PersonalPlayerTooltipData;
import net.garvovo.personalplayer.component.PersonalPlayerUuidComponent;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.network.PersonalPlayerPlayS2CPacket;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5632;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9792;
import net.minecraft.class_9793;

public class APPersonalDiscPlayerItem extends class_1792 {
    public APPersonalDiscPlayerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Handles clicking a slot while this item is on the cursor. One click type pulls a single disc
     * out of the slot stack; the other pushes the stored disc into the slot, but only when the
     * slot is empty. Returning true marks the click as consumed; false lets normal slot handling
     * proceed.
     */
    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        class_1799 slotStack = slot.method_7677();
        if (clickType == class_5536.field_27013 && !slotStack.method_7960()) {
            if (this.insertDisc(stack, slotStack, player)) {
                this.onContentChanged(player);
                return true;
            }
        } else if (clickType == class_5536.field_27014 && slotStack.method_7960()) {
            // The consumer receives the removed disc and writes it straight into the clicked slot.
            if (this.removeDisc(stack, player, resultStack -> slot.method_53512(resultStack))) {
                this.onContentChanged(player);
                return true;
            }
        }

        return false;
    }

    /**
     * The same rules apply when this item sits in the slot and another stack is on the cursor. A
     * cursor stack gives up one disc to the player, and an empty cursor receives the stored disc
     * through the cursor reference.
     */
    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        if (clickType == class_5536.field_27013 && !otherStack.method_7960()) {
            if (this.insertDisc(stack, otherStack, player)) {
                this.onContentChanged(player);
                return true;
            }
        } else if (clickType == class_5536.field_27014 && otherStack.method_7960()) {
            if (this.removeDisc(stack, player, cursorStackReference::method_32332)) {
                this.onContentChanged(player);
                return true;
            }
        }

        return false;
    }

    /**
     * The logic runs only when both the player and the world are server types; otherwise it falls
     * through to the superclass result. On both playback paths, sneaking turns the use into a stop
     * request.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // The stack is read from the hand that was used, because the disc and UUID live in
            // that stack's components, not in the item.
            class_1799 itemStack = hand == class_1268.field_5810 ? serverPlayer.method_6079() : serverPlayer.method_6047();
            PersonalPlayerContentsComponent component = itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);

            // Emptiness is tested by identity with the DEFAULT instance, so only that exact
            // instance counts as holding no disc.
            if (component != PersonalPlayerContentsComponent.DEFAULT) {
                UUID uuid = component.getUuid();
                class_1799 disc = component.getItemStack();

                // Custom audio takes priority. A disc that AudioData.of recognises goes to voice
                // chat playback. Any other disc, or any disc when audioplayer is absent, falls
                // back to the song packets.
                if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                    AudioData customSound = AudioData.of(disc);
                    if (customSound != null) {
                        handleAudioPlayer(world, serverPlayer, customSound, uuid, user.method_5715());
                    } else {
                        playJukeboxSong(serverWorld, serverPlayer, disc, uuid, user.method_5715());
                    }
                } else {
                    playJukeboxSong(serverWorld, serverPlayer, disc, uuid, user.method_5715());
                }
            }
        }

        return super.method_7836(world, user, hand);
    }

    /**
     * Accepts a source stack only if it carries the component that playJukeboxSong later resolves
     * into a song, and only while this item holds nothing. A loaded player plays the fail sound
     * and refuses. Returns true only when a disc was stored.
     */
    private boolean insertDisc(class_1799 playerItem, class_1799 source, class_1657 player) {
        if (!source.method_7960()) {
            if (source.method_58694(class_9334.field_52175) != null) {
                PersonalPlayerContentsComponent component = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);
                if (component != PersonalPlayerContentsComponent.DEFAULT) {
                    playInsertFailSound(player);
                    return false;
                } else {
                    // The UUID is created on the first insert and reused afterwards, so swapping
                    // discs keeps the same ObjectManager key and packet id.
                    UUID uuid = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID) == PersonalPlayerUuidComponent.DEFAULT
                            ? UUID.randomUUID()
                            : playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID).uuid();

                    playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_UUID, new PersonalPlayerUuidComponent(uuid));
                    // Stores a one-item copy of the source. Inserting from a stack of 3 discs puts
                    // 1 in the player and leaves 2 after the decrement below.
                    playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, new PersonalPlayerContentsComponent(source.method_46651(1), uuid));

                    // The source shrinks only when the world check is false. removeDisc uses the
                    // opposite result of that check to guard client networking, so the decrement
                    // is the server's.
                    if (!player.method_73183().method_8608()) {
                        source.method_7934(1);
                    }

                    playInsertSound(player);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * When nothing is stored, returns false and changes nothing. Otherwise it clears the contents
     * before any side effect and hands the disc to output last. The UUID component is kept, so a
     * later insert reuses it.
     */
    private boolean removeDisc(class_1799 playerItem, class_1657 player, Consumer<class_1799> output) {
        PersonalPlayerContentsComponent component = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);

        if (component == PersonalPlayerContentsComponent.DEFAULT) {
            return false;
        } else {
            class_1799 disc = component.getItemStack();
            UUID uuid = component.getUuid();
            playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, PersonalPlayerContentsComponent.DEFAULT);

            // Stop the audio player
            if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                // Only the client side sends the stop request, since it goes through client
                // networking; the server-side run of this method sends none.
                if (player.method_73183().method_8608()) {
                    ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(uuid));
                }
            }

            // Stop playing regular Minecraft music
            if (player.method_73183().method_8608()) {
                // The song packets start local playback tracked per UUID in ObjectManager.
                // Cancelling and removing it here stops that sound once the disc leaves.
                if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                    PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                    ObjectManager.removeSoundInstance(uuid);
                }
            }

            playRemoveOneSound(player);
            output.accept(disc);
            return true;
        }
    }

    /**
     * Streams the custom sound through a voice chat audio player keyed by the item's UUID. Any
     * exception is logged and reported to the player as a message instead of propagating.
     */
    private void handleAudioPlayer(class_1937 world, class_3222 serverPlayer, AudioData customSound, UUID uuid, boolean isSneaking) {
        try {
            VoicechatServerApi api = VoicechatAudioPlayerPlugin.voicechatServerApi;
            VoicechatConnection connection = api.getConnectionOf(serverPlayer.method_5667());

            if (connection == null) {
                serverPlayer.method_7353(class_2561.method_43470("You need to enable voice chat to hear custom audio"), true);
                return;
            }

            // The sound is loaded and converted before the existing-player check. Even a sneak to
            // stop needs a voice chat connection and must pass the length limit.
            short[] audio = AudioUtils.convert(AudioStorageManager.instance().getExistingSoundFile(customSound.getSoundId()));

            // A configured maximum of -1 or below disables the limit. With a maximum of 300, a
            // 320-second clip is rejected and a 300-second clip plays.
            if (AudioPlayerMod.SERVER_CONFIG.maxMusicDiscDuration.get() > -1.0F && AudioUtils.getLengthSeconds(audio) > AudioPlayerMod.SERVER_CONFIG.maxMusicDiscDuration.get()) {
                serverPlayer.method_7353(class_2561.method_43470("Audio is too long to play").method_27692(class_124.field_1079), true);
                return;
            }

            // An existing player for this UUID is reused. Sneaking stops it and drops it from
            // ObjectManager; otherwise it starts again with the audio it was built with, not the
            // samples just loaded.
            AudioPlayer audioPlayer = (AudioPlayer) ObjectManager.getAudioPlayer(uuid);
            if (audioPlayer != null) {
                if (isSneaking) {
                    audioPlayer.stopPlaying();
                    ObjectManager.removeAudioPlayer(uuid);
                } else {
                    audioPlayer.startPlaying();
                }
                return;
            }

            // Sneaking with no player for this uuid has nothing to stop.
            if (isSneaking) {
                return;
            }

            // Create a new audio player
            StaticAudioChannel audioChannel = api.createStaticAudioChannel(uuid, connection.getPlayer().getServerLevel(), connection);
            audioPlayer = api.createAudioPlayer(audioChannel, api.createEncoder(), audio);

            // The player is registered before it starts, so a later use can find it under the same
            // UUID.
            ObjectManager.addAudioPlayer(uuid, audioPlayer);
            audioPlayer.startPlaying();
        } catch (Exception e) {
            AudioPlayerMod.LOGGER.error("Failed to play audio", e);
            serverPlayer.method_7353(class_2561.method_43470("Failed to play audio: %s".formatted(e.getMessage())).method_27692(class_124.field_1079), true);
        }
    }

    /**
     * Resolves the disc's song against the world's registry and tells this player's client to play
     * or stop it. A disc without the component is ignored. When sneaking, the stop packet goes out
     * even if no song resolves; a play packet needs a resolved song.
     */
    private void playJukeboxSong(class_3218 serverWorld, class_3222 serverPlayer, class_1799 disc, UUID uuid, boolean sneaking) {
        class_9792 jukeboxPlayableComponent = disc.method_58694(class_9334.field_52175);

        if (jukeboxPlayableComponent == null) {
            return;
        }

        Optional<class_9793> jukeboxSong = jukeboxPlayableComponent.comp_2833().method_60740(serverWorld.method_30349().method_30530(class_7924.field_52176));

        if (sneaking) {
            ServerPlayNetworking.send(serverPlayer, new PersonalPlayerStopS2CPacket(uuid));
        } else {
            jukeboxSong.ifPresent(song -> ServerPlayNetworking.send(serverPlayer, new PersonalPlayerPlayS2CPacket(song, uuid)));
        }
    }

    /**
     * Tooltip data exists whenever the contents component is present, including the DEFAULT
     * instance. Only a missing component gives an empty result.
     */
    @Override
    public Optional<class_5632> method_32346(class_1799 itemStack) {
        return Optional.ofNullable(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS)).map(PersonalPlayerTooltipData::new);
    }

    /**
     * The pitch is 0.8 plus a random float times 0.4; a draw of 0.5 gives 0.8 + 0.2 = 1.0.
     */
    private static void playRemoveOneSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34377, 0.8F, 0.8F + entity.method_73183().method_8409().method_43057() * 0.4F);
    }

    public static void playInsertSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_73183().method_8409().method_43057() * 0.4F);
    }

    public static void playInsertFailSound(class_1297 entity) {
        entity.method_5783(class_3417.field_52372, 1.0F, 1.0F);
    }

    /**
     * Called after each successful insert or removal. When the player has a screen handler, it is
     * passed the player's inventory after the stack has changed.
     */
    private void onContentChanged(class_1657 user) {
        class_1703 screenHandler = user.field_7512;

        if (screenHandler != null) {
            screenHandler.method_7609(user.method_31548());
        }
    }
}
