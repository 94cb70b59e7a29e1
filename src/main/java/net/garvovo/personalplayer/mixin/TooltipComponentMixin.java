/*
 * Hooks the static factory method_32663 of class_5684 so that a PersonalPlayerTooltipData input
 * yields a PersonalPlayerContentsTooltipComponent built from its contentsComponent(), while any
 * other input falls through to the original method.
 */
package net.garvovo.personalplayer.mixin;

import net.garvovo.personalplayer.component.PersonalPlayerContentsTooltipComponent;
import net.garvovo.personalplayer.component.PersonalPlayerTooltipData;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5684.class)
public interface TooltipComponentMixin {
    /**
     * Injected at HEAD with cancellable set, so setting the return value skips the original body
     * entirely.
     */
    @Inject(at = @At("HEAD"), method = "method_32663", cancellable = true)
    private static void personalplayer$updatedOf(class_5632 tooltipData, CallbackInfoReturnable<class_5684> cir) {
        if (tooltipData instanceof PersonalPlayerTooltipData data)
            cir.setReturnValue(new PersonalPlayerContentsTooltipComponent(data.contentsComponent()));
    }
}
