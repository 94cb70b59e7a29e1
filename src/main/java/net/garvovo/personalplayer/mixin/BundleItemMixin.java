/*
 * Takes over the bundle click handling in class_5537 when a PERSONAL_DISC_PLAYER is put in with
 * click type field_27013, on both the slot-click and the cursor-click path. Each hook rebuilds the
 * contents through a class_9276.class_9277 builder, writes them back to the bundle stack, calls
 * the shadowed method_64502 and returns true, which cancels the original method. Before finishing
 * a successful insert, it cancels the disc's PersonalDiscPlayerSoundInstance and drops it from
 * ObjectManager if the player's method_73183().method_8608() check passes. Clicks with another
 * type or another item fall through to the original code.
 */
package net.garvovo.personalplayer.mixin;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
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
public abstract class BundleItemMixin {
    /**
     * Shadowed so both hooks can call the target's own method_64502 after writing the new
     * contents.
     */
    @Shadow
    protected abstract void method_64502(class_1657 player);

    @Inject(at = @At("HEAD"), method = "method_31565", cancellable = true)
    public void updatedOnStackClicked(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        class_9276 bundleContentsComponent = stack.method_58694(class_9334.field_49650);

        // Without the contents component the hook returns false, which also skips the original
        // method.
        if (bundleContentsComponent == null) {
            cir.setReturnValue(false);
        } else {
            class_1799 itemStack = slot.method_7677();
            class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);

            if (clickType == class_5536.field_27013 && itemStack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
                // Copied before the builder call, so the UUID and the stack re-added below come
                // from the disc as it stood before the builder worked on the slot.
                class_1799 itemStackCopy = itemStack.method_7972();

                // A positive result counts as a successful insert. Zero takes the fail-sound
                // branch, but the contents are still written back and true is still returned.
                if (builder.method_57431(slot, player) > 0) {
                    UUID uuid = itemStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();
                    builder.method_64662(0);

                    // the bundle ends up holding only the disc player
                    builder.method_57430();
                    builder.method_57432(itemStackCopy);

                    // Removal follows the cancel, so a later lookup of this UUID finds no entry. A
                    // missing entry fails the instanceof test and is skipped.
                    if (player.method_73183().method_8608() && ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                        PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                        ObjectManager.removeSoundInstance(uuid);
                    }

                    PersonalDiscPlayerItem.playInsertSound(player);
                } else {
                    PersonalDiscPlayerItem.playInsertFailSound(player);
                }

                // Written on both branches, so the bundle stack always receives whatever the
                // builder holds at this point.
                stack.method_57379(class_9334.field_49650, builder.method_57435());
                method_64502(player);

                // Setting a return value on this cancellable injection ends the call here, so the
                // original bundle logic does not also handle the click.
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "method_31566", cancellable = true)
    public void updatedOnClicked(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference, CallbackInfoReturnable<Boolean> cir) {
        class_9276 bundleContentsComponent = stack.method_58694(class_9334.field_49650);

        if (bundleContentsComponent == null) {
            cir.setReturnValue(false);
        } else {
            class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);

            // In this path the disc is the other stack passed in, not the slot's stack.
            if (clickType == class_5536.field_27013 && otherStack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
                class_1799 otherStackCopy = otherStack.method_7972();

                // method_32754 is checked first, so the builder only receives otherStack when that
                // returns true. The original otherStack is what gets offered, while the copy is
                // what ends up in the bundle after method_57430.
                if (slot.method_32754(player) && builder.method_57432(otherStack) > 0) {
                    UUID uuid = otherStackCopy.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();
                    builder.method_64662(0);

                    // the bundle ends up holding only the disc player
                    builder.method_57430();
                    builder.method_57432(otherStackCopy);

                    if (player.method_73183().method_8608() && ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                        PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                        ObjectManager.removeSoundInstance(uuid);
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
