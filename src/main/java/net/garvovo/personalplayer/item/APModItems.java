package net.garvovo.personalplayer.item;

import net.garvovo.personalplayer.item.custom.APPersonalDiscPlayerItem;
import net.minecraft.class_1792;

/**
 * The item set used when the audioplayer mod is loaded, under the same id as ModItems'. Set only
 * once registerAPModItems has run.
 */
public class APModItems {
    public static class_1792 PERSONAL_DISC_PLAYER;

    public static void registerAPModItems() {
        PERSONAL_DISC_PLAYER = ModItems.registerDiscPlayer(APPersonalDiscPlayerItem::new);
    }
}
