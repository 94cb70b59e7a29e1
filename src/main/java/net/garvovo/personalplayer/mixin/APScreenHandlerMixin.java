/*
 * Adds two HEAD hooks to class_1703 that stop a PERSONAL_DISC_PLAYER's playback when it is about
 * to be moved into a slot. updatedInsertItem covers method_7616, and updatedInternalOnSlotClick
 * covers method_30010 using the method_34255 stack checked against a per-handler slot bound. Both
 * skip class_1723 handlers, send AudioPlayerStopC2SPacket when the audioplayer mod is loaded and
 * the disc resolves to AudioData, and cancel and remove the matching ObjectManager sound instance.
 * Neither hook cancels, so the move itself is left to the original code.
 */
package net.garvovo.personalplayer.mixin;

import de.maxhenkel.audioplayer.audioloader.AudioData;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1733;
import net.minecraft.class_1799;
import net.minecraft.class_3705;
import net.minecraft.class_3706;
import net.minecraft.class_3858;
import net.minecraft.class_3917;
import net.minecraft.class_8881;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1703.class)
public abstract class APScreenHandlerMixin {
    /**
     * Shadowed handler type, compared by identity against class_3917.field_17327 and field_17326
     * in the slot-click hook; it may be null, which matches neither.
     */
    @Shadow @Final @Nullable private class_3917<?> field_17493;

    @Shadow
    public abstract class_1799 method_34255();

    /**
     * Not cancellable. It only stops playback before the insert and skips class_1723 handlers and
     * inserts into the player's own inventory. There is no DEFAULT check, so the stack must carry
     * a contents component or getUuid throws.
     */
    @Inject(at = @At("HEAD"), method = "method_7616")
    private void updatedInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        class_1703 handler = (class_1703)(Object)this;
        // Only the slot at startIndex is inspected, so a range that begins in a class_1661 slot is
        // skipped even if it reaches past that inventory.
        if (!(handler instanceof class_1723) && !(handler.method_7611(startIndex).field_7871 instanceof class_1661)) {
            if (stack.method_31574(APModItems.PERSONAL_DISC_PLAYER)){
                UUID uuid = stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                    AudioData customSound = AudioData.of(stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                    if (customSound != null) {
                        ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(uuid));
                    }
                }

                // The sound cancel has no method_8608 guard, so it runs on whichever side this
                // hook fires.
                if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance instance) {
                    PersonalDiscPlayerSoundInstance.cancel(instance);
                    ObjectManager.removeSoundInstance(uuid);
                }
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "method_30010")
    private void updatedInternalOnSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703)(Object)this;
        class_3917<?> handlerType = this.field_17493;
        // Read at HEAD, before the click has changed anything, so original is the stack as it was
        // when the click began.
        class_1799 original = this.method_34255();

        if (!(handler instanceof class_1723)) {
            // Index -999 is excluded before any bound test; every other index, negative ones
            // included, goes on to the disc player check.
            if (slotIndex != -999) {
                if (original.method_31574(APModItems.PERSONAL_DISC_PLAYER)) {
                    // Each handler kind has an inclusive upper bound and no lower bound:
                    // field_17327 up to 53, field_17326 and class_1733 up to 26, class_1714 and
                    // class_8881 up to 9, class_1716 up to 8, class_1722 up to 4, and class_1706,
                    // class_3858, class_3705 and class_3706 up to 2; e.g. slot 27 in a field_17326
                    // handler stops nothing. A handler matching none of these never stops playback
                    // here.
                    if (handlerType == class_3917.field_17327 && slotIndex <= 53 || handlerType == class_3917.field_17326 && slotIndex <= 26 || handler instanceof class_1716 && slotIndex <= 8 || handler instanceof class_1706 && slotIndex <= 2 || handler instanceof class_1733 && slotIndex <= 26 || handler instanceof class_1714 && slotIndex <= 9 || handler instanceof class_8881 && slotIndex <= 9 || ((handler instanceof class_3858 || handler instanceof class_3705 || handler instanceof class_3706) && slotIndex <= 2) || handler instanceof class_1722 && slotIndex <= 4) {
                        // No DEFAULT or null check comes before getUuid, so the stack must carry a
                        // contents component here as well.
                        UUID uuid = original.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                            AudioData customSound = AudioData.of(original.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                            // Here the packet also needs method_8608 on the player's world, while
                            // the sound cancel below does not.
                            if (customSound != null && player.method_73183().method_8608()) {
                                ClientPlayNetworking.send(new AudioPlayerStopC2SPacket(uuid));
                            }
                        }

                        if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance instance) {
                            PersonalDiscPlayerSoundInstance.cancel(instance);
                            ObjectManager.removeSoundInstance(uuid);
                        }
                    }
                }
            }
        }
    }
}
