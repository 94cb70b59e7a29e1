/*
 * Stops the local sound of a PERSONAL_DISC_PLAYER on two class_1703 paths. One is method_7616
 * receiving the disc stack; the other is method_30010, when the cursor holds the disc and the
 * clicked index falls in a per-handler range. Both hooks run at HEAD without cancelling, and both
 * skip class_1723 handlers. Stopping means cancelling the PersonalDiscPlayerSoundInstance that
 * ObjectManager stores under the disc's UUID, then removing that entry.
 */
package net.garvovo.personalplayer.mixin;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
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
public abstract class ScreenHandlerMixin {
    /**
     * Shadow of the handler's type. It is nullable, and a null value matches none of the type
     * comparisons below.
     */
    @Shadow @Final @Nullable private class_3917<?> field_17493;

    /**
     * At HEAD this returns the cursor stack as it was before the click changes it.
     */
    @Shadow
    public abstract class_1799 method_34255();

    /**
     * Runs before insertion on every handler except class_1723, unless the insert goes into the
     * player's own inventory. The sound is stopped whether or not the stack ends up inserted.
     */
    @Inject(at = @At("HEAD"), method = "method_7616")
    private void updatedInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast, CallbackInfoReturnable<Boolean> cir) {
        class_1703 handler = (class_1703) (Object) this;

        // Only the slot at startIndex is inspected, so the whole range is judged by its first
        // slot.
        if (!(handler instanceof class_1723) && !(handler.method_7611(startIndex).field_7871 instanceof class_1661)) {
            if (stack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
                UUID uuid = stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                // After the removal, a repeat lookup of this UUID finds nothing and fails the
                // instanceof test, so nothing is cancelled twice.
                if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                    PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                    ObjectManager.removeSoundInstance(uuid);
                }
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "method_30010")
    private void updatedInternalOnSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703)(Object)this;
        class_3917<?> handlerType = this.field_17493;

        // Captured before the click is processed, so it is the stack the player held when
        // clicking.
        class_1799 original = this.method_34255();

        // only clicks on the container's own slots, not the player inventory part
        if (!(handler instanceof class_1723) && slotIndex != -999) {
            // Each branch pairs a handler kind with its highest container slot index, counting
            // from 0: field_17327 covers 0–53 (54 slots) and field_17326 covers 0–26 (27 slots).
            // Example: a click on slot 30 passes for field_17327 but fails for field_17326, since
            // 30 > 26. && binds tighter than ||, the outer parentheses make the disc check apply
            // to every branch, and the three-type line shares one <= 2 bound. The earlier -999
            // test excludes that index, which would otherwise pass every <= check.
            if (original.method_31574(ModItems.PERSONAL_DISC_PLAYER) && (((handlerType == class_3917.field_17327) && (slotIndex <= 53))
                    || ((handlerType == class_3917.field_17326) && (slotIndex <= 26))
                    || ((handler instanceof class_1716) && (slotIndex <= 8))
                    || ((handler instanceof class_1706) && (slotIndex <= 2))
                    || ((handler instanceof class_1733) && (slotIndex <= 26))
                    || ((handler instanceof class_1714) && (slotIndex <= 9))
                    || ((handler instanceof class_8881) && (slotIndex <= 9))
                    || ((handler instanceof class_3858) || (handler instanceof class_3705) || (handler instanceof class_3706)) && (slotIndex <= 2)
                    || ((handler instanceof class_1722) && (slotIndex <= 4)))) {

                // The sound is stopped whatever the click then does with the stack.
                UUID uuid = original.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                    PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                    ObjectManager.removeSoundInstance(uuid);
                }
            }
        }
    }
}
