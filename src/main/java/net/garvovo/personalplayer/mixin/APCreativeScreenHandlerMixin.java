/*
 * Hooks method_34254 on class_481.class_483 so that when a PERSONAL_DISC_PLAYER holding a disc, as
 * returned by the shadowed method_34255, is about to be replaced by an empty stack, its playback
 * stops. The check runs before the original method body and also consults the open creative
 * screen's lastClickOutsideBounds flag through reflection in getIfLastClickOutsideBounds. Stopping
 * means a stop packet for custom audio plus cancelling the ObjectManager sound instance for the
 * disc's UUID.
 */
package net.garvovo.personalplayer.mixin;

import de.maxhenkel.audioplayer.audioloader.AudioData;

import java.lang.reflect.Field;
import java.util.UUID;

import net.garvovo.personalplayer.PersonalPlayerMod;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_481;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class_483.class)
public abstract class APCreativeScreenHandlerMixin extends class_1703 {
    @Shadow
    public abstract class_1799 method_34255();
    public APCreativeScreenHandlerMixin(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    @Inject(at = @At("HEAD"), method = "method_34254", cancellable = true)
    private void updatedSetCursorStack(class_1799 stack, CallbackInfo ci) {
        // The hook does nothing unless method_68878 holds for field_1724 of the instance from
        // class_310.method_1551.
        if (class_310.method_1551().field_1724.method_68878()) {
            // All four tests must pass: the method_34255 stack is a disc player, the incoming
            // stack is empty by method_7960, the last click was not outside bounds, and the
            // contents are not the DEFAULT object; e.g. an empty stack arriving after a click
            // outside bounds stops nothing.
            if (method_34255().method_31574(APModItems.PERSONAL_DISC_PLAYER) && stack.method_7960() && !getIfLastClickOutsideBounds() && method_34255().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS) != PersonalPlayerContentsComponent.DEFAULT) {
                // method_34255 is called again rather than cached; at HEAD it still returns the
                // stack from before method_34254 stores the new one.
                UUID uuid = method_34255().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                    AudioData customSound = AudioData.of(method_34255().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                    if (customSound != null) {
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

    @Unique
    public boolean getIfLastClickOutsideBounds() {
        try {
            // Reads the private flag from the currently open creative screen
            Field lastClickField = class_481.class.getDeclaredField("lastClickOutsideBounds");
            lastClickField.setAccessible(true);

            // The flag is read from class_310.method_1551().field_1755; if that is null, not a
            // class_481, or the field cannot be found or read, the exception lands in the catch
            // below.
            return (boolean)lastClickField.get(class_310.method_1551().field_1755);
        } catch (Exception e) {
            // Any failure is logged at info level and treated as false, which lets the stop go
            // ahead when the other three conditions hold.
            PersonalPlayerMod.LOGGER.info("getIfLastClickOutsideBounds failed!");
            return false;
        }
    }
}
