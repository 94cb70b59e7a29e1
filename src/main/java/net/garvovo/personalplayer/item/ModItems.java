package net.garvovo.personalplayer.item;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import java.util.function.Function;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.component.PersonalPlayerContentsComponent;
import net.garvovo.personalplayer.component.PersonalPlayerUuidComponent;
import net.garvovo.personalplayer.item.custom.PersonalDiscPlayerItem;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The item set used when the audioplayer mod is absent. Set only once registerModItems has run.
 */
public class ModItems {
    public static class_1792 PERSONAL_DISC_PLAYER;

    public static void registerModItems() {
        PERSONAL_DISC_PLAYER = registerDiscPlayer(PersonalDiscPlayerItem::new);
    }

    /**
     * Registers under personalplayer:personal_disc_player. One disc per item, so one item per
     * stack; both components start as their DEFAULT instances, which the item code compares by
     * reference.
     */
    static class_1792 registerDiscPlayer(Function<class_1792.class_1793, class_1792> factory) {
        class_2960 id = class_2960.method_60655(MOD_ID, "personal_disc_player");
        class_1792.class_1793 settings = new class_1792.class_1793().method_7889(1)
                .method_63686(class_5321.method_29179(class_7924.field_41197, id))
                .method_57349(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS, PersonalPlayerContentsComponent.DEFAULT)
                .method_57349(ModDataComponentTypes.PERSONAL_PLAYER_UUID, PersonalPlayerUuidComponent.DEFAULT);

        return class_2378.method_10230(class_7923.field_41178, id, factory.apply(settings));
    }
}
