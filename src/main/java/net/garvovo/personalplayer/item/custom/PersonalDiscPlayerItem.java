/*
 * The personal disc player without voice chat audio: an item that holds at most one disc stack,
 * plus a UUID that stays with it, in its data components. Inventory clicks go through insertDisc
 * and removeDisc, which edit those components and then pass the inventory to the open screen
 * handler. Using the item on the server sends a play or stop packet keyed by the UUID. Removal on
 * the client cancels the sound instance that ObjectManager tracks under that UUID.
 */
package net.garvovo.personalplayer.item.custom;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.component.PersonalPlayerTooltipData;
import net.garvovo.personalplayer.component.PersonalPlayerUuidComponent;
import net.garvovo.personalplayer.network.PersonalPlayerPlayS2CPacket;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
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

public class PersonalDiscPlayerItem extends class_1792 {
    public PersonalDiscPlayerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Handles clicking a slot while this item is on the cursor. One click type takes a single disc
     * from the slot stack; the other moves the stored disc into the slot, but only when the slot
     * is empty. True marks the click as consumed.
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
            if (this.removeDisc(stack, player, resultStack -> {
                // The slot gets the disc only if its acceptance check passes; otherwise the disc
                // goes to the player's inventory, so it still leaves the item either way.
                if (slot.method_7680(resultStack)) {
                    slot.method_53512(resultStack);
                } else {
                    player.method_31548().method_7398(resultStack);
                }
            })) {
                this.onContentChanged(player);
                return true;
            }
        }

        return false;
    }

    /**
     * Clicking this item with a cursor stack inserts one disc from it. With an empty cursor, the
     * stored disc is written onto the cursor reference.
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
     * Server only. Sneaking always sends a stop packet for the UUID, even when the stored disc
     * lacks the song component. Otherwise a play packet goes out only when the disc's song
     * resolves in the world's registry.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
            // The stack comes from the hand that was used, because the disc and UUID live in that
            // stack's components.
            class_1799 itemStack = hand == class_1268.field_5810 ? serverPlayer.method_6079() : serverPlayer.method_6047();
            PersonalPlayerContentsComponent component = itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);

            // Only the exact DEFAULT instance counts as empty, since the test is by identity.
            if (component != PersonalPlayerContentsComponent.DEFAULT) {
                UUID uuid = component.getUuid();
                class_1799 disc = component.getItemStack();
                class_9792 jukeboxPlayableComponent = disc.method_58694(class_9334.field_52175);

                if (user.method_5715()) {
                    ServerPlayNetworking.send(serverPlayer, new PersonalPlayerStopS2CPacket(uuid));
                } else if (jukeboxPlayableComponent != null) {
                    Optional<class_9793> jukeboxSong = jukeboxPlayableComponent.comp_2833().method_60740(serverWorld.method_30349().method_30530(class_7924.field_52176));
                    jukeboxSong.ifPresent(song -> ServerPlayNetworking.send(serverPlayer, new PersonalPlayerPlayS2CPacket(song, uuid)));
                }
            }
        }

        return super.method_7836(world, user, hand);
    }

    /**
     * Takes a disc only if the source carries the component that later resolves into a song, and
     * only while nothing is stored. A loaded player plays the fail sound and refuses. Returns true
     * only when a disc was stored.
     */
    private boolean insertDisc(class_1799 playerItem, class_1799 source, class_1657 player) {
        if (!source.method_7960()) {
            if (source.method_58694(class_9334.field_52175) != null) {
                PersonalPlayerContentsComponent component = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);
                if (component != PersonalPlayerContentsComponent.DEFAULT) {
                    playInsertFailSound(player);
                    return false;
                } else {
                    // The UUID is made on the first insert and kept, so every later disc plays
                    // under the same ObjectManager key and packet id.
                    UUID uuid = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID) == PersonalPlayerUuidComponent.DEFAULT
                            ? UUID.randomUUID()
                            : playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_UUID).uuid();

                    playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_UUID, new PersonalPlayerUuidComponent(uuid));
                    // A one-item copy is stored. A stack of 3 discs leaves 2 after the decrement
                    // below.
                    playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, new PersonalPlayerContentsComponent(source.method_46651(1), uuid));

                    // The decrement runs only when the client-side check is false, so the source
                    // count changes on the server.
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
     * first and hands the disc to output last. The UUID component stays for the next insert.
     */
    private boolean removeDisc(class_1799 playerItem, class_1657 player, Consumer<class_1799> output) {
        PersonalPlayerContentsComponent component = playerItem.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS);

        if (component == PersonalPlayerContentsComponent.DEFAULT) {
            return false;
        } else {
            class_1799 disc = component.getItemStack();
            UUID uuid = component.getUuid();
            playerItem.method_57379(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, PersonalPlayerContentsComponent.DEFAULT);

            // Stop playing regular Minecraft music
            if (player.method_73183().method_8608()) {
                // Only the client holds sound instances, so this lookup runs under the client
                // check and is skipped on the server.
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
     * Gives tooltip data whenever the contents component is present, even the DEFAULT instance;
     * only a missing component gives none.
     */
    @Override
    public Optional<class_5632> method_32346(class_1799 itemStack) {
        return Optional.ofNullable(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS)).map(PersonalPlayerTooltipData::new);
    }

    /**
     * The pitch is 0.8 plus a random float times 0.4; a draw of 0.25 gives 0.8 + 0.1 = 0.9.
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
     * Runs after each successful insert or removal. An open screen handler, when there is one, is
     * passed the player's inventory.
     */
    private void onContentChanged(class_1657 user) {
        class_1703 screenHandler = user.field_7512;

        if (screenHandler != null) {
            screenHandler.method_7609(user.method_31548());
        }
    }
}
