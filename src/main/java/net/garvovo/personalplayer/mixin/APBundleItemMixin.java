/*
 * Intercepts two click methods of class_5537 at their head so that a PERSONAL_DISC_PLAYER put into
 * the stack's class_9276 contents stops playing. Both hooks share one sequence: build a class_9277
 * from the current contents, try the insert, and on success call method_64662(0) and method_57430,
 * add an untouched pre-insert copy, send AudioPlayerStopC2SPacket for custom audio, and cancel the
 * ObjectManager sound instance keyed by the disc's UUID. The rebuilt contents are then written
 * back, method_64502 runs and the original method is cancelled with true. Other items and click
 * types fall through to the original code.
 */
package net.garvovo.personalplayer.mixin;

import de.maxhenkel.audioplayer.audioloader.AudioData;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_5630;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5537.class)
public abstract class APBundleItemMixin {

    @Shadow
    protected abstract void method_64502(class_1657 player);

    @Inject(at = @At("HEAD"), method = "method_31565", cancellable = true)
    public void updatedOnStackClicked(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // A stack without this component returns false at once, which also cancels the original
        // method.
        class_9276 bundleContentsComponent = stack.method_58694(class_9334.field_49650);
        if (bundleContentsComponent == null) {
            cir.setReturnValue(false);
            return;
        }

        class_1799 itemStack = slot.method_7677();
        class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);

        if (clickType == class_5536.field_27013 && itemStack.method_31574(APModItems.PERSONAL_DISC_PLAYER)) {
            // The copy keeps the disc player's state from before the builder call, which is handed
            // the slot rather than this stack; the UUID, the audio lookup and the re-add all read
            // the copy.
            class_1799 itemStackCopy = itemStack.method_7972();
            // A positive result counts as inserted; zero or less plays the fail sound, and the
            // builder's result is still written back below.
            if (builder.method_57431(slot, player) > 0) {
                // The contents component is read with no null check, so a disc player stack must
                // carry one.
                UUID uuid = itemStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                // AudioData belongs to the audioplayer mod and is only touched when that mod is
                // loaded. The stop packet goes out from the client only, and only when the disc
                // resolves to custom audio.
                if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                    AudioData customSound = AudioData.of(itemStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                    if (customSound != null && player.method_73183().method_8608()) {
                        ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(uuid));
                    }
                }

                // These builder calls run only after a successful insert and end by passing
                // itemStackCopy to method_57432, so the entry added last is the pre-insert copy.
                builder.method_64662(0);
                builder.method_57430();
                builder.method_57432(itemStackCopy);

                // The sound instance is cancelled only where method_8608 holds for the player's
                // world, the same test that gates the stop packet; removing the entry afterwards
                // means a later lookup by this UUID finds nothing.
                if (player.method_73183().method_8608()) {
                    if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance instance) {
                        PersonalDiscPlayerSoundInstance.cancel(instance);
                        ObjectManager.removeSoundInstance(uuid);
                    }
                }

                PersonalDiscPlayerItem.playInsertSound(player);
            } else {
                PersonalDiscPlayerItem.playInsertFailSound(player);
            }

            // Runs on both success and failure, so the hook cancels the original method with true
            // whenever a disc player was clicked with field_27013.
            stack.method_57379(class_9334.field_49650, builder.method_57435());
            method_64502(player);
            cir.setReturnValue(true);
        }
    }

    /**
     * Same flow as the slot-click hook, but the disc player comes from otherStack, and the insert
     * also needs method_32754 to hold for this slot and player; if it fails, the builder is never
     * touched and only the fail sound plays.
     */
    @Inject(at = @At("HEAD"), method = "method_31566", cancellable = true)
    public void updatedOnClicked(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference, CallbackInfoReturnable<Boolean> cir) {
        class_9276 bundleContentsComponent = stack.method_58694(class_9334.field_49650);
        if (bundleContentsComponent == null) {
            cir.setReturnValue(false);
        } else {
            class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);
            if (clickType == class_5536.field_27013 && otherStack.method_31574(APModItems.PERSONAL_DISC_PLAYER)) {
                class_1799 otherStackCopy = otherStack.method_7972();
                // Here otherStack itself is passed to method_57432, so otherStackCopy is what
                // preserves the pre-insert state for the UUID and the re-add.
                if (slot.method_32754(player) && builder.method_57432(otherStack) > 0) {
                    UUID uuid = otherStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                    if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                        AudioData customSound = AudioData.of(otherStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                        if (customSound != null && player.method_73183().method_8608()) {
                            ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(uuid));
                        }
                    }

                    builder.method_64662(0);
                    builder.method_57430();
                    builder.method_57432(otherStackCopy);

                    if (player.method_73183().method_8608()) {
                        if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance instance) {
                            PersonalDiscPlayerSoundInstance.cancel(instance);
                            ObjectManager.removeSoundInstance(uuid);
                        }
                    }

                    PersonalDiscPlayerItem.playInsertSound(player);
                } else {
                    PersonalDiscPlayerItem.playInsertFailSound(player);
                }

                stack.method_57379(class_9334.field_49650, builder.method_57435());
                method_64502(player);
                cir.setReturnValue(true);
            }
        }
    }
}
