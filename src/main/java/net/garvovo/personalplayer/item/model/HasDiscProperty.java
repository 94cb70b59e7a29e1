/*
 * Supplies a boolean item model property that is true only when the stack's
 * PERSONAL_PLAYER_CONTENTS component exists and is not the DEFAULT instance; its CODEC carries no
 * fields and is registered as has_disc.
 */
package net.garvovo.personalplayer.item.model;

import com.mojang.serialization.MapCodec;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.minecraft.class_10460;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

public class HasDiscProperty implements class_10460 {
    public static final MapCodec<HasDiscProperty> CODEC = MapCodec.unit(new HasDiscProperty());

    @Override
    public MapCodec<? extends class_10460> method_65637() {
        return CODEC;
    }

    public boolean method_65638(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 entity, int seed, class_811 displayContext) {
        if (stack.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS) instanceof PersonalPlayerContentsComponent contentsComponent) {
            // The test is by reference: a missing component fails the instanceof, and only the
            // exact DEFAULT object reads as empty.
            if (contentsComponent != PersonalPlayerContentsComponent.DEFAULT) {
                return true;
            }
        }
        return false;
    }
}
