/*
 * Before either of two class_3222 drop methods runs, sends this player a
 * PersonalPlayerStopS2CPacket with the UUID of the PERSONAL_DISC_PLAYER being dropped.
 * PDPMixinConfig applies this class only when audioplayer is not loaded. Otherwise
 * APServerPlayerEntityMixin takes its place and also stops the AudioPlayer kept in ObjectManager.
 */
package net.garvovo.personalplayer.mixin;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.item.ModItems;
import net.garvovo.personalplayer.network.PersonalPlayerStopS2CPacket;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin  {
    @Inject(at = @At("HEAD"), method = "method_37413")
    private void updatedDropSelectedItem(boolean entireStack, CallbackInfo ci) {
        // Read at HEAD, so the stack is taken before the drop changes the inventory.
        class_1799 itemStack = ((class_3222) (Object) this).method_31548().method_7391();

        if (itemStack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            ServerPlayNetworking.send((class_3222) (Object) this, new PersonalPlayerStopS2CPacket(itemStack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid()));
        }
    }

    @Inject(at = @At("HEAD"), method = "method_7329")
    private void updatedDropItem(class_1799 stack, boolean dropAtSelf, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        if (stack.method_31574(ModItems.PERSONAL_DISC_PLAYER)) {
            // The packet goes to this player only. The cast is valid because class_3222 is the
            // mixin target.
            ServerPlayNetworking.send((class_3222) (Object) this, new PersonalPlayerStopS2CPacket(stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid()));
        }
    }
}
