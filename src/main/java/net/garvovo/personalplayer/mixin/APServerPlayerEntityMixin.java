/*
 * Hooks two drop methods of class_3222 so that, before a PERSONAL_DISC_PLAYER stack leaves the
 * player, its playback is stopped. When the audioplayer mod is loaded, each hook turns the disc's
 * inner stack into AudioData. If that succeeds, it stops and unregisters the AudioPlayer that
 * ObjectManager holds under the disc's UUID. Both hooks then send a PersonalPlayerStopS2CPacket
 * with that UUID to this player, whether or not the mod is present. PDPMixinConfig applies this
 * class only when audioplayer is loaded, in place of ServerPlayerEntityMixin.
 */
package net.garvovo.personalplayer.mixin;

import de.maxhenkel.audioplayer.audioloader.AudioData;
import de.maxhenkel.voicechat.api.audiochannel.AudioPlayer;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class APServerPlayerEntityMixin {
    @Inject(at = @At("HEAD"), method = "method_37413")
    private void updatedDropSelectedItem(boolean entireStack, CallbackInfo ci) {
        // Read at HEAD, before the drop body runs, so this is the stack still returned by the
        // inventory's method_7391, not whatever remains after the drop.
        class_1799 itemStack = ((class_3222) (Object) this).method_31548().method_7391();

        if (itemStack.method_31574(APModItems.PERSONAL_DISC_PLAYER)) {
            if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                // The same UUID keys the ObjectManager entry and is later put into the packet.
                UUID uuid = itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                AudioData customSound = AudioData.of(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());

                // A null AudioData means the inner stack yields no custom sound, so no AudioPlayer
                // lookup is made.
                if (customSound != null) {
                    AudioPlayer audioPlayer = (AudioPlayer) ObjectManager.getAudioPlayer(uuid);

                    if (audioPlayer != null) {
                        // Stop first, then remove the entry, so a later getAudioPlayer for this
                        // UUID returns null rather than a stopped player.
                        audioPlayer.stopPlaying();
                        ObjectManager.removeAudioPlayer(uuid);
                    }
                }
            }

            // Sent even when audioplayer is absent or nothing was playing, so the receiver gets a
            // stop for this UUID on every drop of the disc.
            ServerPlayNetworking.send((class_3222) (Object) this, new PersonalPlayerStopS2CPacket(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid()));
        }
    }

    @Inject(at = @At("HEAD"), method = "method_7329")
    private void updatedDropItem(class_1799 stack, boolean dropAtSelf, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        // Same flow as the hook above, but it works on the stack passed in rather than the
        // inventory's method_7391 stack.
        if (stack.method_31574(APModItems.PERSONAL_DISC_PLAYER)) {
            if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                UUID uuid = stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                AudioData customSound = AudioData.of(stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());

                if (customSound != null) {
                    AudioPlayer audioPlayer = (AudioPlayer) ObjectManager.getAudioPlayer(uuid);

                    if (audioPlayer != null) {
                        audioPlayer.stopPlaying();
                        ObjectManager.removeAudioPlayer(uuid);
                    }
                }
            }

            ServerPlayNetworking.send((class_3222) (Object) this, new PersonalPlayerStopS2CPacket(stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid()));
        }
    }
}
