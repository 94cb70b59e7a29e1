package net.garvovo.personalplayer;

import java.util.UUID;

import net.garvovo.personalplayer.component.ModDataComponentTypes;
import net.garvovo.personalplayer.util.ObjectManager;
import net.fabricmc.loader.impl.launch.StubLauncher;
import net.minecraft.class_1101;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5536;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * The host's part for the tests: the mod started by the loader stand-in, as the game joins it, and
 * one player, on the server and on the client.
 */
class Game {
    static final class_2960 ITEM_ID = class_2960.method_60655("personalplayer", "personal_disc_player");
    final UUID playerId = UUID.randomUUID();
    final class_3218 serverWorld = new class_3218();
    final class_3222 server = new class_3222(serverWorld, playerId);
    final class_746 client = new class_746(new class_638(), playerId);

    Game() throws ReflectiveOperationException {
        StubLauncher.launch();
        class_310.method_1551().field_1724 = client;
    }

    static class_1792 item() {
        return class_7923.field_41178.get(ITEM_ID);
    }

    static class_1799 discPlayer() {
        return new class_1799(item(), 1);
    }

    static class_1799 disc() {
        return new class_1799(class_1802.field_8144, 1);
    }

    static UUID id(class_1799 discPlayer) {
        return discPlayer.method_58694(ModDataComponentTypes.PERSONAL_PLAYER_CONTENTS).getUuid();
    }

    /** The sound the client plays for this disc player, if any. */
    static class_1101 sound(class_1799 discPlayer) {
        return (class_1101) ObjectManager.getSoundInstance(id(discPlayer));
    }

    /** The disc is clicked onto the disc player, which sits in a slot. */
    static boolean insert(class_1799 discPlayer, class_1799 disc, class_1657 player) {
        return item().method_31566(discPlayer, disc, new class_1735(), class_5536.field_27013, player, stack -> true);
    }

    /** The disc player is held in the server player's main hand and used. */
    void use(class_1799 discPlayer, boolean sneaking) {
        server.method_31548().setStack(0, discPlayer);
        server.setSneaking(sneaking);
        item().method_7836(serverWorld, server, class_1268.field_5808);
    }

    /** A disc player holding the disc and playing it to the client. */
    class_1799 playing(class_1799 disc) {
        class_1799 discPlayer = discPlayer();
        insert(discPlayer, disc, server);
        use(discPlayer, false);
        return discPlayer;
    }
}
