/*
 * Registers a listener that puts the personal disc player into a vanilla item group, just ahead of
 * a fixed vanilla item, and then logs the step.
 */
package net.garvovo.personalplayer.item;

import net.garvovo.personalplayer.PersonalPlayerMod;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_7706;

public class ModItemGroups {
    public static void addToItemGroups() {
        // Only one of the two item instances is listed: the audioplayer variant when that mod is
        // loaded, otherwise the plain one. The group never gets both.
        if (FabricLoader.getInstance().isModLoaded("audioplayer")) {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(itemGroup -> {
                itemGroup.addBefore(class_1802.field_8144, APModItems.PERSONAL_DISC_PLAYER);
            });
        } else {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(itemGroup -> {
                itemGroup.addBefore(class_1802.field_8144, ModItems.PERSONAL_DISC_PLAYER);
            });
        }

        PersonalPlayerMod.LOGGER.info("Adding personalplayer items to vanilla item groups");
    }
}
