/*
 * Builds three component types, each carrying the record's persistent CODEC and its PACKET_CODEC.
 * It then registers them in the data component registry under ids in the mod namespace. The types
 * exist as static fields from class load, but they are only registered once
 * registerModDataComponentTypes runs.
 */
package net.garvovo.personalplayer.component;

import static net.garvovo.personalplayer.PersonalPlayerMod.MOD_ID;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModDataComponentTypes {

    /*
    Data components holding the inserted disc, the player status (a boolean) and the player Uuid.
     */

    public static final class_9331<PersonalPlayerContentsComponent> PERSONAL_PLAYER_CONTENTS = class_9331.<PersonalPlayerContentsComponent>method_57873().method_57881(PersonalPlayerContentsComponent.CODEC).method_57882(PersonalPlayerContentsComponent.PACKET_CODEC).method_57880();
    /**
     * The status type carries a bare boolean, so its codecs are the boolean mappings defined in
     * PersonalPlayerStatusComponent.
     */
    public static final class_9331<PersonalPlayerStatusComponent> PERSONAL_PLAYER_STATUS = class_9331.<PersonalPlayerStatusComponent>method_57873().method_57881(PersonalPlayerStatusComponent.CODEC).method_57882(PersonalPlayerStatusComponent.PACKET_CODEC).method_57880();
    public static final class_9331<PersonalPlayerUuidComponent> PERSONAL_PLAYER_UUID = class_9331.<PersonalPlayerUuidComponent>method_57873().method_57881(PersonalPlayerUuidComponent.CODEC).method_57882(PersonalPlayerUuidComponent.PACKET_CODEC).method_57880();

    /**
     * Called once by the mod initializer, after items and item groups. Each id joins MOD_ID with a
     * path; for example, personal_player_status becomes personalplayer:personal_player_status.
     */
    public static void registerModDataComponentTypes() {
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(MOD_ID, "personal_player_contents"), PERSONAL_PLAYER_CONTENTS);
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(MOD_ID, "personal_player_status"), PERSONAL_PLAYER_STATUS);
        class_2378.method_10230(class_7923.field_49658, class_2960.method_60655(MOD_ID, "personal_player_uuid"), PERSONAL_PLAYER_UUID);
    }
}
