/*
 * Stops a PERSONAL_DISC_PLAYER's local sound when the class_481.class_483 handler is about to
 * replace a disc on the cursor with an empty stack. The hook runs at the head of method_34254, so
 * method_34255 still returns the outgoing stack. It acts only while field_1724.method_68878() is
 * true and the last click was not outside the bounds, which getIfLastClickOutsideBounds reads by
 * reflection.
 */
package net.garvovo.personalplayer.mixin;

import java.lang.reflect.Field;
import java.util.UUID;

import net.garvovo.personalplayer.PersonalPlayerMod;
import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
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
public abstract class CreativeScreenHandlerMixin  extends class_1703 {
    @Shadow public abstract class_1799 method_34255();

    public CreativeScreenHandlerMixin(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    @Inject(at = @At("HEAD"), method = "method_34254", cancellable = true)
    private void updatedSetCursorStack(class_1799 stack, CallbackInfo ci) {
        // The conditions short-circuit left to right, so the reflective read happens only after
        // the other three have passed.
        if (class_310.method_1551().field_1724.method_68878() && method_34255().method_31574(ModItems.PERSONAL_DISC_PLAYER) && stack.method_7960() && !this.getIfLastClickOutsideBounds()) {
            // Reference comparison: only the shared DEFAULT instance is skipped.
            if (method_34255().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS) != PersonalPlayerContentsComponent.DEFAULT) {
                UUID uuid = method_34255().method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                    PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                    ObjectManager.removeSoundInstance(uuid);
                }
            }
        }
    }

    /**
     * Looks the field up by name on class_481 at every call and reads it from
     * class_310.method_1551().field_1755. Any exception, such as a missing field, a null screen or
     * a screen that is not a class_481, is logged and reported as false, which lets the stop path
     * above go ahead.
     */
    @Unique
    public boolean getIfLastClickOutsideBounds() {
        try {
            Field lastClickField = class_481.class.getDeclaredField("lastClickOutsideBounds");

            // setAccessible lets get read the field even if it is not public.
            lastClickField.setAccessible(true);
            return (boolean) lastClickField.get(class_310.method_1551().field_1755);
        } catch (Exception e) {
            PersonalPlayerMod.LOGGER.info("getIfLastClickOutsideBounds failed!");
            return false;
        }
    }
}
