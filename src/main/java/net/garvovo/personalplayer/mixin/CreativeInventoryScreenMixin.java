/*
 * Before the class_481 screen handles a field_7794 click on its field_2889 slot, walks every stack
 * of field_1724's method_31548() inventory. For each PERSONAL_DISC_PLAYER with non-default
 * contents, it cancels the matching PersonalDiscPlayerSoundInstance and removes it from
 * ObjectManager by UUID. The hook never cancels, so the original click handling still runs
 * afterwards.
 */
package net.garvovo.personalplayer.mixin;

import java.util.Iterator;
import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.itemgroup.v1.FabricCreativeInventoryScreen;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin extends class_465<class_481.class_483> implements FabricCreativeInventoryScreen {
    /**
     * Shadow of the target's own slot field. The comparison below is by reference, so only that
     * exact slot object matches.
     */
    @Shadow private class_1735 field_2889;

    /**
     * Needed only because the class extends class_465; Mixin does not add this constructor to the
     * target.
     */
    public CreativeInventoryScreenMixin(class_481.class_483 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    @Inject(at = @At("HEAD"), method = "method_2383", cancellable = true)
    private void updatedOnMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType, CallbackInfo ci) {
        // shift-clicking the delete slot clears the whole inventory
        if (slot == field_2889 && actionType == class_1713.field_7794) {
            // The iterator is only read and never used to remove, so the inventory is left for the
            // original method to handle.
            Iterator<class_1799> itemStackIterator = super.field_22787.field_1724.method_31548().iterator();

            while (itemStackIterator.hasNext()) {
                class_1799 itemStack = itemStackIterator.next();

                // The != test is by reference. Only the shared DEFAULT instance is skipped, and an
                // equal but distinct contents value still goes on to the lookup.
                if (itemStack.method_31574(ModItems.PERSONAL_DISC_PLAYER) && itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS) != PersonalPlayerContentsComponent.DEFAULT) {
                    UUID uuid = itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                    // A missing entry is covered here too, since null fails the instanceof test.
                    if (ObjectManager.getSoundInstance(uuid) instanceof PersonalDiscPlayerSoundInstance soundInstance) {
                        PersonalDiscPlayerSoundInstance.cancel(soundInstance);
                        ObjectManager.removeSoundInstance(uuid);
                    }
                }
            }
        }
    }
}
