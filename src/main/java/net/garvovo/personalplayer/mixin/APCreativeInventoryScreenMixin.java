/*
 * When field_2889 is clicked with action field_7794 in the class_481 screen, goes through every
 * stack in the client player's inventory and stops each PERSONAL_DISC_PLAYER that holds a disc.
 * For each such stack it sends AudioPlayerStopC2SPacket if the audioplayer mod is loaded and the
 * disc resolves to AudioData, then cancels and forgets the matching ObjectManager sound instance.
 * The hook only adds work at the head and never cancels, so the original method still runs
 * afterwards.
 */
package net.garvovo.personalplayer.mixin;

import de.maxhenkel.audioplayer.audioloader.AudioData;

import java.util.Iterator;
import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.item.APModItems;
import net.garvovo.personalplayer.network.AudioPlayerStopC2SPacket;
import net.garvovo.personalplayer.sound.PersonalDiscPlayerSoundInstance;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.fabric.api.client.itemgroup.v1.FabricCreativeInventoryScreen;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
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
public abstract class APCreativeInventoryScreenMixin extends class_465<class_481.class_483> implements FabricCreativeInventoryScreen {
    @Shadow
    private class_1735 field_2889;

    public APCreativeInventoryScreenMixin(class_481.class_483 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    @Inject(at = @At("HEAD"), method = "method_2383", cancellable = true)
    private void updatedOnMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType, CallbackInfo ci) {
        // Both conditions must hold; any other slot or action type leaves this hook doing nothing.
        if (slot == this.field_2889 && actionType == class_1713.field_7794) {
            // The iterator covers every stack that method_31548 returns for field_1724, so disc
            // players anywhere in that inventory are stopped, not only the clicked one.
            Iterator<class_1799> itemStackIterator = super.field_22787.field_1724.method_31548().iterator();

            while(itemStackIterator.hasNext()) {
                class_1799 itemStack = itemStackIterator.next();
                // A player whose contents are the exact DEFAULT object sends no packet and touches
                // no sound instance.
                if (itemStack.method_31574(APModItems.PERSONAL_DISC_PLAYER) && itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS) != PersonalPlayerContentsComponent.DEFAULT) {
                    UUID uuid = itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();

                    if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
                        AudioData customSound = AudioData.of(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getItemStack());
                        // No world-side check comes before the send or the cancel here, unlike in
                        // the bundle hooks.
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

    }
}
