/*
 * Supplies a boolean item model property that is true only when the stack carries a
 * PERSONAL_PLAYER_STATUS component other than the DEFAULT instance; its fieldless CODEC is
 * registered as is_playing.
 */
package net.garvovo.personalplayer.item.model;

import com.mojang.serialization.MapCodec;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerStatusComponent;
import net.minecraft.class_10460;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

public class IsPlayingProperty implements class_10460 {
    public static final MapCodec<IsPlayingProperty> CODEC = MapCodec.unit(new IsPlayingProperty());

    @Override
    public MapCodec<? extends class_10460> method_65637() {
        return CODEC;
    }

    public boolean method_65638(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed, class_811 displayContext) {
        // A null component fails the instanceof pattern, and the DEFAULT comparison is by
        // identity, not equals, so only that exact object reads as not playing.
        if (stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_STATUS) instanceof PersonalPlayerStatusComponent statusComponent && statusComponent != PersonalPlayerStatusComponent.DEFAULT) {
            return true;
        }

        return false;
    }
}
