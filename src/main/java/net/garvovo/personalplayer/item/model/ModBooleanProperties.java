/*
 * Registers both boolean property codecs through class_10459.field_55372.method_65325, keyed by
 * ids built from MOD_ID with the paths has_disc and is_playing.
 */
package net.garvovo.personalplayer.item.model;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import net.minecraft.class_10459;
import net.minecraft.class_2960;

public class ModBooleanProperties {
    public static void registerBooleanProperties() {
        class_10459.field_55372.method_65325(class_2960.method_60655(MOD_ID, "has_disc"), HasDiscProperty.CODEC);
        class_10459.field_55372.method_65325(class_2960.method_60655(MOD_ID, "is_playing"), IsPlayingProperty.CODEC);
    }
}
